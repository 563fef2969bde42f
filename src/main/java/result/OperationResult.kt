package result

/**
 * The outcome of one operation: [Success] with its value, or [Failure] with the error that ended it.
 */
sealed class OperationResult<out T> {

    class Success<out T>(@JvmField val value: T) : OperationResult<T>() {
        val data: T get() = value

        override fun equals(other: Any?): Boolean = other is Success<*> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Success($value)"
    }

    class Failure<out T>(@JvmField val error: Throwable) : OperationResult<T>() {
        override fun toString(): String = "Failure($error)"
    }
}
