package app.flow

/**
 * The state DataStateDelegateFlow keeps per key: [Loading] before the first fetch, [Refreshing]
 * while a fetch runs (keeping the previous value), [Data] once fetched, [Empty] after a failed
 * fetch.
 */
sealed class DataState<out T> {

    object Loading : DataState<Nothing>()

    data class Refreshing<out T>(val value: T?) : DataState<T>()

    data class Data<out T>(val value: T) : DataState<T>()

    object Empty : DataState<Nothing>()
}
