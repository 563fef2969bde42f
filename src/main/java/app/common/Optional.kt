package app.common

import common.EventWrapper

/** An optional value: the same wrapper as [EventWrapper]. */
typealias Optional<T> = EventWrapper<T>
