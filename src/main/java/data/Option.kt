package data

import common.EventWrapper

/** An optional value: the same wrapper as [EventWrapper]. */
typealias Option<T> = EventWrapper<T>
