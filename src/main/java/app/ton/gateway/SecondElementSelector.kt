package app.ton.gateway

import io.reactivex.rxjava3.functions.Function

/** Simple lambda extracting the second element of a pair. */
object SecondElementSelector : Function<Pair<Any?, String>, String> {
    /**
     * The first element is discarded; only the string is passed on.
     */
    override fun apply(it: Pair<Any?, String>): String = it.second
}
