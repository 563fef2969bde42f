package result

/** A value that is there: the holder of one value, [ValueHolder]. */
typealias Some<T> = ValueHolder<T>
