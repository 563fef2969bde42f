package result

import common.EventWrapper

/** A value that may be absent: the same wrapper as [EventWrapper]. */
typealias DataWrapper<T> = EventWrapper<T>
