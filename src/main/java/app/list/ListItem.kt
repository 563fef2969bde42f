package app.list

import ui.list.ListItemType

/**
 * One row of a RecyclerView list. [areItemsTheSame] tells whether a new row stands for the same
 * item, [areContentsTheSame] whether its content is unchanged; [type] gives the row's view type.
 */
abstract class ListItem {

    open fun type(): ListItemType? = null

    /** The RecyclerView view type of the row: its type's view type, or 0 when it has none. */
    open val viewType: Int
        get() = type()?.viewType ?: 0

    open fun areItemsTheSame(newItem: ListItem): Boolean = this == newItem

    open fun areContentsTheSame(newItem: ListItem): Boolean = this == newItem
}
