package app.sync

import app.list.ListItem

/** A line of explanation on the request screen. */
data class SessionRequestTextItem(val text: String) : ListItem()
