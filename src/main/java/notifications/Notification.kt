package notifications

/** A message of the user's inbox. */
data class Notification(val id: String, val title: String, val body: String, val isRead: Boolean)
