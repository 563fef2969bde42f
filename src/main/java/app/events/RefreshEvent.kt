package app.events

/** Asks a screen to load its data again; it carries nothing. */
object RefreshEvent
