package app.alerts

import org.joda.time.DateTime

/** A notification of the inbox: its [title], whether the user read it, and when it was made ([date]). */
data class AssetInfo(val id: String, val title: String, val isRead: Boolean, val date: DateTime) {
    /** When the event it tells of happened: when it was made. */
    val eventDate: DateTime
        get() = date
}
