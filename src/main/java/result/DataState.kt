package result

/**
 * The state of data that is being loaded: not started yet, loading, loaded, loaded but empty, or
 * failed. [data], [error] and [isLoading] read the state without a type check.
 */
sealed class DataState<out T> {

    /** The loaded data; null in every state but [Data] (and an [Error] that kept older data). */
    open val data: T? get() = null

    /** The failure of an [Error] state, else null. */
    open val error: Throwable? get() = null

    val isLoading: Boolean get() = this is Loading
    /** True once the data arrived ([Data]). */
    val isLoaded: Boolean get() = this is Data

    fun isSuccess(): Boolean = this is Data

    fun isError(): Boolean = this is Error

    /** Whether there is data to read ([Data], or an [Error] that kept older data). */
    fun hasValue(): Boolean = data != null

    /** Maps the data of a [Data] state; every other state passes through unchanged. */
    fun <R> map(mapper: (T) -> R): DataState<R> = when (this) {
        is Data -> Data(mapper(data))
        is Error -> Error(error, data?.let(mapper))
        is Loading -> Loading
        is Empty -> Empty
        is Idle -> Idle
        is Initial -> Initial()
    }

    /** Nothing requested yet. */
    object Idle : DataState<Nothing>()

    /** Nothing requested yet; the typed form of [Idle]. */
    class Initial<out T> : DataState<T>()

    /** A load is running. Loading() and Loading<T>() give this same object. */
    object Loading : DataState<Nothing>() {
        operator fun <T> invoke(): DataState<T> = this
    }

    /** Loaded data. */
    open class Data<out T>(override val data: T) : DataState<T>() {
        override fun equals(other: Any?): Boolean = other is Data<*> && other.javaClass == javaClass && other.data == data
        override fun hashCode(): Int = data?.hashCode() ?: 0
        override fun toString(): String = "${javaClass.simpleName}($data)"
    }

    /** Loaded data, as the alert stores report it. */
    class Success<out T>(data: T) : Data<T>(data)

    /** Loaded data, as the caches report it. */
    class Loaded<out T>(data: T) : Data<T>(data)

    /** Loaded, but there is nothing to show. */
    object Empty : DataState<Nothing>()

    /** The load failed; [data] keeps what was loaded before, if anything. */
    class Error<out T> @JvmOverloads constructor(
        override val error: Throwable,
        override val data: T? = null
    ) : DataState<T>() {
        override fun toString(): String = "Error($error)"
    }
}

