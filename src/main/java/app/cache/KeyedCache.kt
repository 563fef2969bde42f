package app.cache

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one value per key, made by [loader] the first time the key is asked for (or again when a
 * caller asks to refresh it).
 */
class KeyedCache<V : Any, K : Any>(private val loader: (K) -> V) {

    private val values = ConcurrentHashMap<K, V>()

    /** The value of [key], the kept one unless [refresh] or none is kept yet; loaded when subscribed. */
    fun get(key: K, refresh: Boolean): Observable<V> = Observable.fromCallable {
        if (refresh) values.remove(key)
        values.getOrPut(key) { loader(key) }
    }
}
