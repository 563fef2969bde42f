package result

/** Holds one value that may be null: ValueHolder(null) is the empty holder. */
class ValueHolder<out T>(@JvmField val value: T?) {

    val isPresent: Boolean get() = value != null

    override fun equals(other: Any?): Boolean = other is ValueHolder<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "ValueHolder($value)"
}
