package app.rx.combine

/**
 * Adapts a seven-argument Kotlin lambda to Function7, keeping argument order.
 */
class CombineFunction7<R>(val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R) :
    io.reactivex.rxjava3.functions.Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, R> {
    override fun apply(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?): R {
        return function(
            a,
            b,
            c,
            d,
            e,
            f,
            g
        )
    }
}
