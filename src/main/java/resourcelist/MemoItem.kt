package resourcelist

import app.list.ListItem

/** The memo row of the Tron resources list; [hasMemo] tells whether there is a memo to show. */
data class MemoItem(val hasMemo: Boolean) : ListItem() {

    override val viewType: Int
        get() = ResourcesAdapter.TYPE_MEMO

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is MemoItem
}
