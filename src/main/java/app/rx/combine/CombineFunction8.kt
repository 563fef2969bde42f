package app.rx.combine

/**
 * Adapts an eight-argument Kotlin lambda to Function8, passing a–h in order.
 */
class CombineFunction8<R>(val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R) :
    io.reactivex.rxjava3.functions.Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, R> {
    override fun apply(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?): R {
        return function(
            a,
            b,
            c,
            d,
            e,
            f,
            g,
            h
        )
    }
}
