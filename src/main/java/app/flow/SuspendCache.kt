/*
 * Caches suspend-loaded values per key for 30 seconds and runs the fetcher at most once at a time
 * per key. A read without locking serves fresh entries. On a miss, the key's Mutex is taken, the
 * entry is checked again, and only then is the fetcher called, falling back to a stale value if it
 * throws.
 */
package app.flow

import logging.AppLogger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class SuspendCache<K : Any, V: Any>(
    private val fetcher: suspend (K) -> V
) {
    private val locks = ConcurrentHashMap<K, Mutex>()
    private val entries = ConcurrentHashMap<K, CacheEntry<V>>()

    suspend fun getCached(key: K): V {
        val log = AppLogger.logger
        val start = System.currentTimeMillis()
        // Age is compared with <=, so an entry stored at 10_000 ms is still served at 40_000 ms
        // but not at 40_001 ms.
        val ttl = 30_000L
        entries[key]?.let { entry ->
            if (start - entry.timestamp <= ttl) {
                log.tag("SUSPEND_CACHE_DEBUG")
                log.debug(
                    "cache found for key: %s, TTL: %s",
                    key, ttl
                )
                return entry.value
            }
        }
        log.tag("SUSPEND_CACHE_DEBUG")
        log.debug("cache missed/outdated for key: %s", key)
        return locks.computeIfAbsent(key) { Mutex() }.withLock {
            // Callers that waited on the lock find the entry another caller just stored, because
            // its timestamp is not earlier than their start.
            entries[key]?.let { entry ->
                if (start - entry.timestamp <= ttl) {
                    log.tag("SUSPEND_CACHE_DEBUG")
                    log.debug(
                        "cache found for key: %s, TTL: %s",
                        key, ttl
                    )
                    return entry.value
                }
            }
            try {
                fetcher(key).also { newValue ->
                    entries[key] = CacheEntry(
                        value = newValue,
                        timestamp = System.currentTimeMillis()
                    )
                }
            } catch(throwable: Exception) {
                log.tag("SUSPEND_CACHE_DEBUG")
                log.error(throwable, "cache update error for key: %s", key)
                // A failed fetch returns the stale value when one exists and rethrows only when
                // the key was never cached.
                entries[key]?.value ?: throw throwable
            }
        }
    }

    private data class CacheEntry<V>(
        val value: V,
        val timestamp: Long
    )
}
