package alerts

import app.list.ListItem

/** Rows of the alerts part of the inbox. */
sealed class AlertItem : ListItem() {
    /** A message row: [header] above [message]. */
    data class Message(val header: String, val message: String) : AlertItem()
}
