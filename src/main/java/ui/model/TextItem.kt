/*
 * Text rows in two forms: plain text, and text with a linked span that has its own colour and URL.
 * type() is not set in the sealed base, so each subclass picks its own type, TEXT or LINKED_TEXT.
 */
package ui.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.qualatia.ui.ItemType
import app.list.ListItem
import ui.list.ListItemType

sealed class TextItem : ListItem() {

    data class TextUiModel(
        @StringRes
        val text: Int = 2131951649,
        @AttrRes
        val textColor: Int = android.R.attr.textColorPrimary,
        @StyleRes
        val style: Int = 2132017506,
    ) : TextItem() {

        override fun type(): ListItemType {
            return ItemType.TEXT
        }

        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is TextUiModel
                    && newItem.text == text
                    && newItem.textColor == textColor
                    && newItem.style == style
        }
    }

    /**
     * The link, url and text are all string resource ids. termsTag is the only plain String and is
     * empty by default.
     */
    data class LinkedTextUiModel(
        @StringRes
        val text: Int = 2131951655,
        @StringRes
        val link: Int = 2131951652,
        @AttrRes
        val linkColor: Int = 2130968880,
        @StringRes
        val url: Int = 2131951653,
        @AttrRes
        val textColor: Int = android.R.attr.textColorPrimary,
        @StyleRes
        val style: Int = 2132017535,
        val termsTag: String = "",
    ) : TextItem() {

        override fun type(): ListItemType {
            return ItemType.LINKED_TEXT
        }

        /**
         * termsTag is left out of this check, so two models that differ only in that tag count as
         * the same item. Every other field must be equal.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is LinkedTextUiModel
                    && newItem.text == text
                    && newItem.link == link
                    && newItem.linkColor == linkColor
                    && newItem.url == url
                    && newItem.textColor == textColor
                    && newItem.style == style
        }
    }
}
