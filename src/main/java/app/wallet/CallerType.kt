package app.wallet

/** Who asks for a screen's data: the screen as it opens, or the user pulling the list to refresh. */
enum class CallerType { OPEN, PULL_TO_REFRESH }
