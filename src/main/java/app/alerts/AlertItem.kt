package app.alerts

import app.ui.effects.ImageUrls

/** A price alert as the alerts list shows it: the alert with its asset's name and icon urls. */
data class AlertItem(
    val alert: Alert,
    val name: String,
    val imageUrls: ImageUrls,
)
