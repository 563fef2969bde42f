/*
 * Binds a title and amount row within a grouped block. The item's style picks the background and
 * whether extra top or bottom padding is added, so only the group's outer edges get spacing.
 * Inactive rows are dimmed to 40% opacity.
 */
package app.wallet.status

import app.R
import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.myBackgroundByStyle
import app.ui.effects.updatePadding
import app.ui.style.TitleAmountStyle
import app.util.createLazy
import app.wallet.binding.TitleAmountBinding
import app.wallet.item.TitleAmountItem

internal class TitleAmountHolder(
    val binding: TitleAmountBinding
) : BaseViewHolder(binding.root) {

    /**
     * Read once from resources on first use and cached for the holder's lifetime.
     */
    val startMargin: Int by createLazy {
        binding.root.resources.getDimensionPixelOffset(R.dimen.coins_end_start_margin)
    }

    override fun bind(item: ListItem) {
        if (item !is TitleAmountItem) return

        binding.root.myBackgroundByStyle(item.style)
        // Pair of (top, bottom) padding in pixels: FIRST gives (startMargin, 0), LAST gives (0,
        // startMargin), and ONLY pads both sides.
        val marginInPx = when (item.style) {
            TitleAmountStyle.FIRST -> startMargin to 0
            TitleAmountStyle.MIDDLE -> 0 to 0
            TitleAmountStyle.LAST -> 0 to startMargin
            TitleAmountStyle.ONLY -> startMargin to startMargin
        }

        binding.root.updatePadding(
            top = marginInPx.first,
            bottom = marginInPx.second
        )

        binding.tvTitle.text = item.title
        binding.tvAmount.text = item.amount

        if (item.isActive) {
            binding.tvTitle.alpha = 1f
            binding.tvAmount.alpha = 1f
        } else {
            binding.tvTitle.alpha = 0.4f
            binding.tvAmount.alpha = 0.4f
        }
    }
}
