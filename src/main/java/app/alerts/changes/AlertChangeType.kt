package app.alerts.changes

/** How a price alert was changed on its screen: its target was updated, or it was deleted. */
enum class AlertChangeType {
    UPDATE,
    DELETE
}
