package recycler

/** A kind of list row (the same as [ui.list.ListItemType]): its view type in the RecyclerView. */
typealias ItemType = ui.list.ListItemType
