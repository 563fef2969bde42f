package app.rx.handlers

import io.reactivex.rxjava3.core.v_2
import func.ThrowingFunction
import result.Outcome

class PriceSourceMapper<T, R>(
    val source: Outcome<*>,
) : ThrowingFunction {

    /**
     * The input is discarded. Every call passes the same constructor `source` to v_2.h.
     */
    override fun apply(ignored: Any): Any {
        val o = v_2.h(source)
        return o
    }
}
