package alertsui

/** The dot on the alerts button: shown when any price or balance alert is set. */
data class AlertsIndicator(val isVisible: Boolean)
