package app.recycler

import app.list.ListItem

/**
 * A list row that names its row type with [getType] and tells with [isSameItem] whether a new row
 * stands for the same item; the list's diffing asks [areItemsTheSame], which defers to it.
 */
abstract class RecyclerModel : ListItem() {

    abstract fun getType(): ItemType

    abstract fun isSameItem(newItem: RecyclerModel): Boolean

    override fun type(): ItemType = getType()

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is RecyclerModel && isSameItem(newItem)
}
