package alerts

/** The state of the cache, as its observers get it. */
class CacheState
