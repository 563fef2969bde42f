package screens

import navigation.NavigationMessage

/** Screens a presenter asks its host to open. */
sealed class Screen : NavigationMessage {
    /** The portfolio (the user's wallets), opened from its total. */
    object PortfolioClick : Screen()
}
