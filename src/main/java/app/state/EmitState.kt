package app.state

import relays.StateRelay

/**
 * Puts [value] into [relay] unless it equals the value it is compared with: [previous], or the
 * relay's latest value when [previous] is null. With [force] it is put in all the same.
 */
@Suppress("UNCHECKED_CAST")
fun emitState(relay: StateRelay<*>, value: Any, previous: Any?, force: Boolean) {
    val current = previous ?: relay.value
    if (force || current != value) (relay as StateRelay<Any>).accept(value)
}
