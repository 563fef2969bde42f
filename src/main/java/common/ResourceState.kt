package common

/** The state of a resource that loads: the same thing as [result.DataState]. */
typealias ResourceState<T> = result.DataState<T>
