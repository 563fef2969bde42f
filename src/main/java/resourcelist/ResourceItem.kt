package resourcelist

import app.list.ListItem

/**
 * A row of the Tron resources list: the resource's [title], what is [available] of its [limit], how
 * much of it is left in [percent] (0 to 100), and the TRX frozen for it ([balance]).
 */
data class ResourceItem(
    val title: String,
    val available: String,
    val limit: String,
    val percent: Int,
    val balance: String
) : ListItem() {

    override val viewType: Int
        get() = ResourcesAdapter.TYPE_RESOURCE

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is ResourceItem && newItem.title == title
}
