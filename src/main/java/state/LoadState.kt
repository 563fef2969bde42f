package state

/** The state of one load: nothing asked yet, running, loaded (maybe empty), or failed. */
sealed class LoadState {

    /** The coarse kind of a state, for checks that do not care about the value. */
    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Success : Status()
        object Error : Status()
    }

    val status: Status
        get() = when (this) {
            is Idle, is Empty -> Status.Idle
            is Loading -> Status.Loading
            is Success<*> -> Status.Success
            is Error -> Status.Error
        }

    object Idle : LoadState()

    object Empty : LoadState()

    class Loading : LoadState()

    /** Loaded with [value]. */
    open class Success<out T>(val value: T) : LoadState() {
        override fun equals(other: Any?): Boolean = other is Success<*> && other.javaClass == javaClass && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "${javaClass.simpleName}($value)"
    }

    /** Loaded with [value]; a [Success]. */
    class Loaded<out T>(value: T) : Success<T>(value)

    class Error(val error: Throwable) : LoadState()
}
