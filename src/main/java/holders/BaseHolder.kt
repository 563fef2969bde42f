package holders

/** A row kind of an asset list: [viewType] is the RecyclerView view type its rows use. */
open class BaseHolder(val viewType: Int)
