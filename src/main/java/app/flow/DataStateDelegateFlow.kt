/*
 * Keeps one DataState flow per string key and loads values through the fetcher, sharing one
 * running fetch among concurrent callers for the same key. observe either runs a fetch that moves
 * the key's state through Refreshing to Data (or to Empty on failure), or replays the stored
 * state. getOrFetch returns stored Data unless forced. fetchAsync starts or joins the in-flight
 * Deferred kept in deferreds until it completes.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DataStateDelegateFlow<T : Any, P>(
    private val fetcher: suspend (P) -> T
) {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope and the other keys' fetches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * An entry lives here only until its Deferred completes; access is guarded by synchronizing on
     * this map.
     */
    private val deferreds = LinkedHashMap<String, Deferred<T>>()
    private val _states = LinkedHashMap<String, MutableStateFlow<DataState<T>>>()
    /**
     * A key seen for the first time starts out Loading, so its first observe fetches.
     */
    private fun stateFlowFor(key: String): MutableStateFlow<DataState<T>> =
        _states.getOrPut(key) { MutableStateFlow(DataState.Loading) }

    /**
     * Refreshing yields null even when it carries the previous value.
     */
    fun getData(key: String): T? = when (val currentState = stateFlowFor(key).value) {
        is DataState.Data -> currentState.value
        is DataState.Refreshing -> null
        DataState.Loading, DataState.Empty -> null
    }

    fun observe(
        key: String,
        forceRefresh: Boolean
    ): Flow<DataState<T>> {
        val mutableState = stateFlowFor(key)
        val availableFetchingStatus = mutableState.value
        // Loading and Refreshing always fetch, Empty never does, and Data fetches only when
        // forceRefresh is set.
        val refreshIsAvailable = when (availableFetchingStatus) {
            DataState.Loading,
            is DataState.Refreshing -> {
                true
            }

            DataState.Empty -> {
                false
            }

            is DataState.Data -> forceRefresh
        }
        return if (refreshIsAvailable) {
            flow<DataState<T>> {
                try {
                    // The old value is kept inside Refreshing when the state held Data; since the
                    // state is no longer Data, the getOrFetch below never short-circuits and
                    // always reaches fetchAsync.
                    mutableState.update { DataState.Refreshing((it as? DataState.Data)?.value) }
                    getOrFetch(key = key, false).also {
                        mutableState.value = DataState.Data(it)
                        emit(DataState.Data(it))
                    }
                } catch (ex: Exception) {
                    emit(DataState.Empty)
                    throw ex
                }
            }.catch {
                // A failure leaves the key Empty, so later observe calls replay Empty instead of
                // fetching, even with forceRefresh.
                mutableState.value = DataState.Empty
                emit(DataState.Empty)
                throw it
            }.distinctUntilChanged().debounce(300.toDuration(DurationUnit.MILLISECONDS))
        } else {
            mutableState.debounce(300.toDuration(DurationUnit.MILLISECONDS))
        }
    }

    suspend fun getOrFetch(key: String, forceRefresh: Boolean): T {
        val data = stateFlowFor(key).value
        val canBeUsedAsFetchingResult =
            !forceRefresh && data is DataState.Data<T>
        return if (canBeUsedAsFetchingResult) {
            (data as DataState.Data<T>).value
        } else fetchAsync(key)
    }

    private suspend fun fetchAsync(key: String): T {
        val deferred = synchronized(this@DataStateDelegateFlow.deferreds) {
            // A second caller for the same key awaits the existing Deferred instead of starting
            // another fetch.
            this@DataStateDelegateFlow.deferreds[key] ?: scope.async {
                fetcher(key as P)
            }.also {
                this@DataStateDelegateFlow.deferreds[key] = it
            }
        }
        return try {
            deferred.await()
        } finally {
            synchronized(this@DataStateDelegateFlow.deferreds) {
                // Only this call's own Deferred is removed, so a newer fetch registered under the
                // key is left in place.
                if (this@DataStateDelegateFlow.deferreds[key] === deferred) {
                    this@DataStateDelegateFlow.deferreds.remove(key)
                }
            }
        }
    }

    /** The data stored for [key], or null while there is none. */
    operator fun get(key: String): T? = getData(key)

    /** The state flow kept for [key]; setting its value replaces what observers of the key see. */
    fun state(key: String): MutableStateFlow<DataState<T>> = stateFlowFor(key)
}
