package app.backup

/** What the home feed's header shows beside the balance: whether notifications wait unread. */
data class BalanceUiState(val notifications: Notifications) {
    data class Notifications(val hasUnread: Boolean)
}
