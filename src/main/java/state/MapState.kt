package state

import result.DataState

/** This state with its data mapped by [mapper] (see [DataState.map]). */
fun <T, R> DataState<T>.mapState(mapper: (T) -> R): DataState<R> = map(mapper)
