package adapters

/** A row kind of the inbox list: [viewType] is the RecyclerView view type its rows use. */
open class InboxDelegate(val viewType: Int)
