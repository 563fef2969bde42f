package alerts

/** An entry the cache repository stores. */
class CacheEntry
