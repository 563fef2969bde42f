package app.home.ui

/**
 * The balance button of the home screen: its [text], whether the balance is not negative, its
 * opacity (dimmed while syncing) and whether the balance is shown or hidden.
 */
data class LockedBalanceViewModel(
    val text: String,
    val isPositive: Boolean,
    val alpha: Float,
    val isVisible: Boolean
)
