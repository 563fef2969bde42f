package common

import func.ThrowingFunction

/** The result of a load: its [data], or the [error] it failed with. */
class LoadResult<out T>(val data: T?, val error: Throwable? = null) {

    val isSuccess: Boolean get() = error == null

    /** This result with its data mapped; an error or missing data is kept as it is. */
    fun <R> mapData(mapper: (T) -> R): LoadResult<R> =
        LoadResult(if (data != null && error == null) mapper(data) else null, error)

    fun <R> mapData(mapper: ThrowingFunction<in T, out R>): LoadResult<R> = mapData { mapper.apply(it) }

    override fun equals(other: Any?): Boolean = other is LoadResult<*> && other.data == data && other.error == error

    override fun hashCode(): Int = (data?.hashCode() ?: 0) * 31 + (error?.hashCode() ?: 0)

    override fun toString(): String = "LoadResult(data=$data, error=$error)"
}
