package pm

/** A presenter's command to its view: the [EventFlow] that [CommandStreams] makes. */
typealias CommandStream<T> = EventFlow<T>
