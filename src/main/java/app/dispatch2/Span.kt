package app.dispatch2

/** A number of one of the kinds a codec reads, kept with its kind. */
class Span private constructor(val value: Comparable<*>) {

    override fun equals(other: Any?): Boolean = other is Span && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    companion object {
        @JvmStatic
        fun fromTimestamp(timestamp: Timestamp): Span = Span(timestamp)
    }
}
