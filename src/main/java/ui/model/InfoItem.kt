/*
 * A list item for an info row with text, an icon and colours. Every field is a resource or
 * attribute id with a default. type() is final, so every InfoItem reports ItemType.INFO.
 */
package ui.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.qualatia.ui.ItemType
import app.list.ListItem
import ui.list.ListItemType

sealed class InfoItem : ListItem() {

    final override fun type(): ListItemType {
        return ItemType.INFO
    }

    /**
     * The colours are attribute ids, so they resolve against the current theme and not to fixed
     * colours.
     */
    data class InfoUiModel(
        @StringRes
        val text: Int = 2131951651,
        @AttrRes
        val textColor: Int = android.R.attr.textColorPrimary,
        @StyleRes
        val textStyle: Int = 2132017535,
        @DrawableRes
        val icon: Int = 2131231142,
        @AttrRes
        val iconColor: Int = 2130968880,
        @AttrRes
        val backgroundColor: Int = 2130968790,
    ) : InfoItem() {

        /**
         * Identity compares all six fields. A change to any of them, such as the icon alone, makes
         * the list treat this as a different item and not an updated one.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is InfoUiModel
                    && newItem.text == text
                    && newItem.textColor == textColor
                    && newItem.textStyle == textStyle
                    && newItem.icon == icon
                    && newItem.iconColor == iconColor
                    && newItem.backgroundColor == backgroundColor
        }
    }
}
