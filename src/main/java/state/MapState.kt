package state

import result.DataState

/** This state with its data mapped by [mapper]; a Success stays a Success (see [DataState.map] for the others). */
fun <T, R> DataState<T>.mapState(mapper: (T) -> R): DataState<R> =
    if (this is DataState.Success) DataState.Success(mapper(data)) else map(mapper)
