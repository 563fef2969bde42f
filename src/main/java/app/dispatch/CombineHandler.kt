package app.dispatch

import io.reactivex.rxjava3.functions.Function

/**
 * Pairs the value it was built with ([first]) with each value it is given: Pair(first, value).
 * [kind] names the chain that uses it; every kind pairs the same way.
 */
class CombineHandler(@JvmField val first: Any, @JvmField val kind: Int) : Function<Any, Pair<Any, Any>> {
    override fun apply(t: Any): Pair<Any, Any> = Pair(first, t)
}
