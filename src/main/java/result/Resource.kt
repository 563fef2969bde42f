package result

/**
 * A loaded resource: its [data], the [error] of a failed load, or [loading] while it runs.
 * [Success], [Error] and [Loading] build the three cases.
 */
open class Resource<out T>(
    val data: T? = null,
    val error: Throwable? = null,
    val loading: Boolean = false
) {
    val isSuccess: Boolean get() = !loading && error == null

    /** This resource with its data mapped; the error and loading flag are kept. */
    fun <R> map(mapper: (T) -> R): Resource<R> =
        Resource(if (data != null) mapper(data) else null, error, loading)

    class Success<out T>(data: T) : Resource<T>(data)

    class Error(error: Throwable) : Resource<Nothing>(error = error)

    class Loading<out T>(data: T? = null) : Resource<T>(data, loading = true)

    override fun equals(other: Any?): Boolean =
        other is Resource<*> && other.data == data && other.error == error && other.loading == loading

    override fun hashCode(): Int = ((data?.hashCode() ?: 0) * 31 + (error?.hashCode() ?: 0)) * 31 + loading.hashCode()

    override fun toString(): String = "Resource(data=$data, error=$error, loading=$loading)"
}

/** This resource as a [DataState]: loading, failed, its data, or empty when it holds none. */
fun <T> Resource<T>.toDataState(): DataState<T> = when {
    loading -> DataState.Loading
    error != null -> DataState.Error(error, data)
    data != null -> DataState.Data(data)
    else -> DataState.Empty
}
