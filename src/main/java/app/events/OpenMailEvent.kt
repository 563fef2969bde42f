package app.events

/** Asks the view to start an e-mail to [address]. */
data class OpenMailEvent(val address: String)
