/*
 * Binds an exchange preview row: title, subtitle and two overlaid images taken from the item's
 * preview, all dimmed to 40% opacity until the preview is finished.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.applyColorAttr
import app.wallet.binding.ExchangePreviewBinding
import app.wallet.item.OverlayItem

internal class OverlayImagesHolder(
    val binding: ExchangePreviewBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        if (item !is OverlayItem) return

        // theme colour attribute of the row
        applyColorAttr(2130968708, binding.root)
        binding.tvTitle.text = item.preview.text1
        binding.tvSubtitle.text = item.preview.text2
        // The left image comes first in the list, then the right.
        binding.overlayImages.setImages(listOf(item.preview.base.left, item.preview.base.right), null)

        // Both branches set every alpha, so a recycled row never keeps the dimming of a previous
        // item.
        if (item.preview.isFinished) {
            binding.tvTitle.alpha = 1f
            binding.tvSubtitle.alpha = 1f
            binding.overlayImages.alpha = 1f
        } else {
            binding.tvTitle.alpha = 0.4f
            binding.tvSubtitle.alpha = 0.4f
            binding.overlayImages.alpha = 0.4f
        }
    }
}
