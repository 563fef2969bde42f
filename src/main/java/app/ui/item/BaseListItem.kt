package app.ui.item

import app.list.ListItem
import ui.list.ListItemType

/**
 * A list row that says itself whether a new row stands for the same item ([isSameItem]) and of
 * which kind it is ([getViewType]).
 */
abstract class BaseListItem : ListItem() {

    abstract fun isSameItem(newItem: ListItem): Boolean

    abstract fun getViewType(): ListItemType

    override fun areItemsTheSame(newItem: ListItem): Boolean = isSameItem(newItem)

    override fun type(): ListItemType = getViewType()
}
