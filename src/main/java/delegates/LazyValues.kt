package delegates

/** A value made by [factory] on its first read, on the main thread (no locking). */
fun <T> lazyValue(factory: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, factory)
