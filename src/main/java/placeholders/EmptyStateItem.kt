package placeholders

import app.list.ListItem

/** The single row of a list with nothing to show. */
data class EmptyStateItem(val title: String, val subtitle: String) : ListItem()
