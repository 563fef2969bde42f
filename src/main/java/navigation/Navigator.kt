package navigation

/** Opens the app's screens for a presenter; a presenter that only goes back keeps it without calling it. */
interface Navigator
