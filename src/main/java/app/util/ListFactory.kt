package app.util

/** Small read-only lists. */
object ListFactory {

    /** A list holding only [item]. */
    @JvmStatic
    fun <T> single(item: T): List<T> = listOf(item)
}
