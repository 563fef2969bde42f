package mapping

/** Maps one value to another. */
fun interface Mapper<T, R> {
    @Throws(Throwable::class)
    fun apply(value: T): R
}
