package listutils

/** The first item, or null for an empty list. */
fun <T> List<T>.firstItemOrNull(): T? = firstOrNull()
