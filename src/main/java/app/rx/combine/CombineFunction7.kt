package app.rx.combine

/**
 * Adapts a seven-argument Kotlin lambda to jn.j_2, keeping argument order.
 */
class CombineFunction7<R>(val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R) :
    jn.j_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, R> {
    override fun e(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?): R {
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
