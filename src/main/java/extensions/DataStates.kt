package extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import result.DataState

/** Loading, then each value of [source] as Success. */
@Suppress("FunctionName")
fun <T> DataStateFlow(source: Flow<T>): Flow<DataState<T>> =
    source.map<T, DataState<T>> { DataState.Success(it) }.onStart { emit(DataState.Loading) }

/** A failure of a DataState flow, emitted as its Error state (keeping [data]) instead of ending the collector. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> DataStateErrorHandler(variant: Int, data: T?): suspend FlowCollector<DataState<T>>.(Throwable) -> Unit =
    { emit(DataState.Error(it, data)) }
