package lists.items

import app.list.ListItem

/** The row a list shows while its items are still loading. */
object LoadingListItem : ListItem()
