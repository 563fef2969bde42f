package relay

/** A relay that keeps and replays its latest value: the same as [relays.StateRelay]. */
typealias ValueRelay<T> = relays.StateRelay<T>
