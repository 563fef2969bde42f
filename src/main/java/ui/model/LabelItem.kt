/*
 * A text label row, always typed ItemType.LABEL.
 */
package ui.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.qualatia.ui.ItemType
import app.list.ListItem
import ui.list.ListItemType

sealed class LabelItem : ListItem() {

    final override fun type(): ListItemType {
        return ItemType.LABEL
    }

    /**
     * The text id has no default, so every label must name its string. The colour and style fall
     * back to secondary text and a shared style.
     */
    data class LabelUiModel(
        @StringRes
        val text: Int,
        @AttrRes
        val textColor: Int = android.R.attr.textColorSecondary,
        @StyleRes
        val style: Int = 2132017535,
    ) : LabelItem() {

        /**
         * All three fields must match for the list to treat two labels as one item.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is LabelUiModel
                    && newItem.text == text
                    && newItem.textColor == textColor
                    && newItem.style == style
        }
    }
}
