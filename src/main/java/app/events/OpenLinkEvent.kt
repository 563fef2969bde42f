package app.events

/** Asks the view to open [link] in the browser. */
data class OpenLinkEvent(val link: String)
