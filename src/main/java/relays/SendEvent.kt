package relays

import com.jakewharton.rxrelay3.Relay

/** Sends [event] through the relay: `presenter.events sendEvent event`. */
infix fun <T : Any> Relay<T>.sendEvent(event: T) = accept(event)
