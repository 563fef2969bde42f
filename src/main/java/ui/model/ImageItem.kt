/*
 * A list item that shows one drawable, always reported to the list as ItemType.IMAGE.
 */
package ui.model

import androidx.annotation.DrawableRes
import app.qualatia.ui.ItemType
import app.list.ListItem
import ui.list.ListItemType

sealed class ImageItem : ListItem() {

    final override fun type(): ListItemType {
        return ItemType.IMAGE
    }

    data class ImageUiModel(
        @DrawableRes
        val image: Int = 2131231136,
    ) : ImageItem() {

        /**
         * Two image items count as the same row only when they hold the same drawable id.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is ImageUiModel && newItem.image == image
        }
    }
}
