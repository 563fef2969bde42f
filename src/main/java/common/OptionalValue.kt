package common

/** An optional value: the same wrapper as [EventWrapper]. */
typealias OptionalValue<T> = EventWrapper<T>
