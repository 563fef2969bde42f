package app.rx.handlers

import io.reactivex.rxjava3.core.Single
import func.ThrowingFunction
import result.Outcome

class PriceSourceMapper<T, R>(
    val source: Outcome<*>,
) : ThrowingFunction<Any, Any> {

    /**
     * The input is discarded. Every call passes the same constructor `source` to Single.just.
     */
    override fun apply(ignored: Any): Any {
        val o = Single.just(source)
        return o
    }
}
