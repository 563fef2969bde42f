package app.ui.flows

/** One step of a screen flow, handed to callbacks.EventCallback; its receivers read no member of it. */
interface Flow
