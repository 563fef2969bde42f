package app.list.error

import app.list.ListItem

/** The row a list shows in place of its items when they could not be loaded; clicking it retries. */
object ErrorItem : ListItem()
