package app.navigation

/** Asks the view to open the support screen at [link]. */
data class OpenSupport(val link: String)
