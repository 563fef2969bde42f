package cache

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import result.DataState

/**
 * Keeps one state per key, loaded by [fetcher] (which gets the key, cast to P): Idle until asked,
 * Loading while it loads, then Success or Error. Writers change a key's state through [stateFor].
 */
class CachedDataDelegate<T : Any, P>(private val fetcher: suspend (P) -> T) {

    private val states = HashMap<String, MutableStateFlow<DataState<T>>>()

    fun stateFor(key: String): MutableStateFlow<DataState<T>> =
        synchronized(states) { states.getOrPut(key) { MutableStateFlow(DataState.Idle) } }

    /** The state of [key], loading it first when it is Idle or failed, or when [refresh]. */
    @Suppress("UNCHECKED_CAST")
    fun observe(key: String, refresh: Boolean): Flow<DataState<T>> = flow {
        val state = stateFor(key)
        val current = state.value
        if (refresh || current is DataState.Idle || current is DataState.Error) {
            state.value = DataState.Loading
            state.value = try {
                DataState.Success(fetcher(key as P))
            } catch (e: CancellationException) {
                state.compareAndSet(DataState.Loading, if (current is DataState.Loading) DataState.Idle else current)
                throw e
            } catch (e: Exception) {
                DataState.Error(e)
            }
        }
        emitAll(state)
    }
}
