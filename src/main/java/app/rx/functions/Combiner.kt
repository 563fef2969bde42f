package app.rx.functions

/** Combines two values into one. */
fun interface Combiner<A, B, R> {
    @Throws(Throwable::class)
    fun apply(first: A, second: B): R
}
