package app.alerts

/** How an alert notifies the user: [push] says whether it sends a push message. */
data class AssetId(val push: Boolean)
