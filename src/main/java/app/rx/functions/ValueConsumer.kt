package app.rx.functions

/** Receives values one at a time. */
fun interface ValueConsumer<T> {
    @Throws(Throwable::class)
    fun accept(value: T)
}
