/*
 * Defines a selectable text row for the BrareNia list; unlike BrareNiaItem, its isSameItem and
 * equals check the same three properties, so the two comparisons always agree.
 */
package app.brarenia.model

import app.brarenia.list.BrareNiaViewType
import app.ui.item.BaseListItem
import ui.list.ListItemType as ItemViewType
import app.list.ListItem

class TextSelectorItem(
    val identifier: String,
    val text: String,
    val selected: Boolean,
) : BaseListItem() {
    /**
     * selected counts toward identity here, so toggling a row's selection makes the new row a
     * different item from the old one.
     */
    override fun isSameItem(newItem: ListItem): Boolean =
        newItem is TextSelectorItem &&
                newItem.identifier == identifier &&
                newItem.text == text &&
                newItem.selected == selected

    /**
     * TEXT keeps these rows apart from the ITEM rows of BrareNiaItem.
     */
    override fun getViewType(): ItemViewType = BrareNiaViewType.TEXT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSelectorItem) return false

        if (identifier != other.identifier) return false
        if (text != other.text) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * The label reads TextSelectorItemRvModel rather than the class name, so logs show that name.
     */
    override fun toString(): String =
        "TextSelectorItemRvModel(" +
                "identifier=$identifier, " +
                "text=$text, " +
                "selected=$selected)"
}
