package navigation

/**
 * A request from a screen (or the activity's presentation model) to its host: open a screen, show
 * a dialog, go back. Each feature declares its messages as implementations of this type.
 */
interface NavigationMessage
