package alertitems

import app.list.ListItem

/** The title row above a section of the alert settings list. */
data class AlertsHeaderItem(val title: String) : ListItem()
