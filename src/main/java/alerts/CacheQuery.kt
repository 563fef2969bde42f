package alerts

/** What a cache read asks for; the page and its size are passed beside it. */
class CacheQuery
