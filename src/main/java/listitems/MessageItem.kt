package listitems

import app.brarenia.list.BrareNiaViewType
import app.list.ListItem
import app.ui.item.BaseListItem
import ui.list.ListItemType

/** A selector row that only tells [text] (a list with nothing to pick). */
data class MessageItem(val text: String) : BaseListItem() {
    override fun isSameItem(newItem: ListItem): Boolean = newItem == this

    override fun getViewType(): ListItemType = BrareNiaViewType.MESSAGE
}
