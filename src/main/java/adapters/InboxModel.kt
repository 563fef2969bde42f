package adapters

/** A row model of the inbox list; [viewType] is the RecyclerView view type it is shown with. */
open class InboxModel(val viewType: Int)
