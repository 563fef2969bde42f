package app.actions

/** The action that does nothing, under the name the bottom navigation uses. */
typealias NoOpAction = home.NoOpAction
