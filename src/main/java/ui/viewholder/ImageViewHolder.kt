/*
 * Binds image rows of a list: an ImageItem.ImageUiModel sets its image resource on the row's image
 * view, and any other list item is ignored.
 */
package ui.viewholder

import app.qualatia.databinding.ViewQualaTiaImageItemBinding as ImageItemBinding
import app.list.BaseViewHolder
import app.list.ListItem
import ui.model.ImageItem

class ImageViewHolder(
    private val binding: ImageItemBinding,
) : BaseViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        if (item !is ImageItem) return

        when (item) {
            is ImageItem.ImageUiModel -> {
                binding.image.setImageResource(item.image)
            }
        }
    }
}
