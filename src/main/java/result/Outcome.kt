package result

/**
 * The outcome of a request: [Success] with its value or [Failure] with its error. A failure is a
 * value here, so it travels down a stream instead of ending it.
 */
sealed class Outcome<out T> {

    class Success<out T>(@JvmField val value: T) : Outcome<T>() {
        override fun equals(other: Any?): Boolean = other is Success<*> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Success($value)"
    }

    class Failure(@JvmField val error: Throwable) : Outcome<Nothing>() {
        override fun toString(): String = "Failure($error)"
    }
}
