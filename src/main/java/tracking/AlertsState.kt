package tracking

/**
 * What the in-app messaging module is told about the user: the id it knows the user by, whether
 * the user is signed in, whether transaction pushes are on and whether the user has a price alert.
 */
data class AlertsState(
    val userId: String = "",
    val authenticated: Boolean = false,
    val txNotificationsEnabled: Boolean = false,
    val hasPriceAlert: Boolean = false
)
