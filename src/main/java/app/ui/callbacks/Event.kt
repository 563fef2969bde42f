package app.ui.callbacks

/** An event handed to events.EventListener; its receivers read no member of it. */
interface Event
