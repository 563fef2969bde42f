package app.flow

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one value per key: [fetcher] loads it (it receives the key) when none is kept or a refresh
 * is asked for; observers of a key get each value stored under it.
 */
class CacheDelegateFlow<T : Any, K : Any>(private val fetcher: (K) -> Single<T>) {

    private val values = ConcurrentHashMap<K, BehaviorRelay<T>>()

    private fun relay(key: K): BehaviorRelay<T> = values.getOrPut(key) { BehaviorRelay.create() }

    /** The value of [key]: the kept one, else (or when [forceRefresh]) the one fetched and kept. */
    fun observe(key: K, forceRefresh: Boolean): Single<T> {
        val kept = relay(key).value
        return if (kept != null && !forceRefresh) Single.just(kept) else fetcher(key).doOnSuccess { put(key, it) }
    }

    /** The value of [key] as [observe] gives it, then each value stored later. */
    fun setEnabled(key: K, forceRefresh: Boolean): Observable<T> =
        observe(key, forceRefresh).flatMapObservable { first -> relay(key).startWithItem(first).distinctUntilChanged() }

    operator fun get(key: K): T? = values[key]?.value

    fun put(key: K, value: T) = relay(key).accept(value)

    /** Forgets the value of [key]; the next observe fetches it. */
    fun clear(key: K) {
        values.remove(key)
    }
}
