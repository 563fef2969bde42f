package app.util

/** Lazily built values: the initializer runs once, on first access, under a lock. */
object LazyFactory {

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
