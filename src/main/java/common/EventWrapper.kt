package common

/**
 * Holds one value that may be absent: EventWrapper(null) is the empty wrapper. Relays and
 * combiners pass it around so that "no value" can travel through streams that reject null.
 * Option, OptionalValue and Optional name this same wrapper.
 */
class EventWrapper<out T>(@JvmField val value: T?) {

    val data: T? get() = value

    val content: T? get() = value

    val isPresent: Boolean get() = value != null

    val isSet: Boolean get() = value != null

    val present: Boolean get() = value != null

    val handled: Boolean get() = value != null

    val isEmpty: Boolean get() = value == null

    val hasValue: Boolean get() = value != null
    val success: Boolean get() = value != null
    val isOnChain: Boolean get() = value != null
    val payload: T? get() = value

    /** The value; throws NoSuchElementException when the wrapper is empty. */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun getOrNull(): T? = value

    fun isNotEmpty(): Boolean = value != null

    /** The mapped value in a new wrapper; an empty wrapper (or a null result) gives an empty one. */
    fun <R> map(mapper: (T) -> R?): EventWrapper<R> = if (value == null) empty() else EventWrapper(mapper(value))

    fun <R> flatMap(mapper: (T) -> EventWrapper<R>): EventWrapper<R> = if (value == null) empty() else mapper(value)

    /** This wrapper when its value passes [predicate], else an empty one. */
    fun filter(predicate: (T) -> Boolean): EventWrapper<T> = if (value != null && predicate(value)) this else empty()

    override fun equals(other: Any?): Boolean = other is EventWrapper<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value == null) "EventWrapper.empty" else "EventWrapper[$value]"

    companion object {
        private val EMPTY = EventWrapper<Nothing>(null)

        @JvmStatic
        fun <T> empty(): EventWrapper<T> = EMPTY

        @JvmStatic
        fun <T> of(value: T?): EventWrapper<T> = EventWrapper(value)
    }
}
