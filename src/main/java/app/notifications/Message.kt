package app.notifications

/** An in-app message sent to this install: its [id], [title] and [body]. */
data class Message(val id: String, val title: String, val body: String)
