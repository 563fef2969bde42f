package ui.list

/** A kind of list row; [viewType] is the RecyclerView view type its rows are created with. */
interface ListItemType {
    val viewType: Int
}
