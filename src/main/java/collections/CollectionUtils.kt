package collections

import java.util.Collections

/** Small list helpers shared by mappers written against plain collections. */
object CollectionUtils {

    /** The first element; throws NoSuchElementException when [items] is empty. */
    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> elementOf(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>?): T? = items?.firstOrNull()

    @JvmStatic
    fun <T> elementOrNull(items: Iterable<T>?): T? = items?.firstOrNull()

    @JvmStatic
    fun <T> toUnmodifiable(items: List<T>): List<T> = Collections.unmodifiableList(ArrayList(items))

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = LinkedHashSet<T>().apply { items.forEach { add(it) } }

    /** The elements of [items] that [predicate] accepts, in order. */
    @JvmStatic
    fun <T> filter(predicate: (T) -> Boolean, items: Iterable<T>): List<T> = items.filter(predicate)

    @JvmStatic
    fun <T> joinToString(
        items: Iterable<T>,
        separator: CharSequence,
        prefix: CharSequence,
        postfix: CharSequence,
        transform: ((T) -> CharSequence)?
    ): String = items.joinToString(separator, prefix, postfix, -1, "...", transform)
}
