package app.balance

/** The balance dialog's two lines: the available and the unavailable balance, as shown. */
data class BalanceUpdate(val availableBalanceText: String, val unavailableBalanceText: String)
