package permissions

/** The post-notifications permission and the system switch for the app's notifications. */
data class NotificationPermissionState(val isPermissionGranted: Boolean, val areNotificationsEnabled: Boolean)
