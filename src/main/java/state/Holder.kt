package state

import common.EventWrapper

/** A value that may be absent: the same wrapper as [EventWrapper]. */
typealias Holder<T> = EventWrapper<T>
