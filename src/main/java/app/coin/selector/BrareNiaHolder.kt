/*
 * Binds a list row that is either a blinking skeleton placeholder while loading or the loaded
 * content with name, ticker, subtitle and images. The Loading state disables the content, removes
 * the click listener and starts a shared AnimatorSet. The Loaded state hides the skeleton, routes
 * clicks to the listener and cancels the animation. unbind cancels the animator and clears the
 * click, so a recycled holder neither keeps blinking nor forwards clicks.
 */
package app.coin.selector

import app.coin.binding.BrareNiaBinding
import app.coin.item.BrareNiaItem
import app.swap2.BrareNiaAdapter
import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.blinkingAnimator
import app.ui.effects.compositeColor
import app.ui.effects.dp
import app.ui.effects.gone
import app.ui.effects.invisible
import app.ui.effects.load
import app.ui.effects.loadWithStroke
import app.ui.effects.visible
import app.util.createLazy
import android.animation.AnimatorSet

internal class BrareNiaHolder(
    val binding: BrareNiaBinding,
    val onBrareNiaClickListener: BrareNiaAdapter.BrareNiaListener,
) : BaseViewHolder(binding.root) {

    /**
     * Built on first use and reused across binds, so start and cancel act on the same set; it
     * fades the skeleton between alpha 1 and 0.4 over 800 ms at constant speed.
     */
    private val animator by createLazy {
        AnimatorSet().apply {
            playTogether(
                binding.skeleton.container.blinkingAnimator(
                    fromAlpha = 1f,
                    toAlpha = 0.4f
                ),
            )
            duration = 800L
            interpolator = android.view.animation.LinearInterpolator()
        }
    }

    override fun bind(item: ListItem) {
        // Items of other types are ignored, and the row keeps whatever state it already had.
        if (item !is BrareNiaItem) return

        when (item) {
            is BrareNiaItem.Loading -> {
                binding.skeleton.container.visible()
                binding.ivIcon.invisible()
                binding.ivCoin.invisible()

                binding.content.isEnabled = false
                binding.root.setOnClickListener(null)
                animator.start()
            }

            is BrareNiaItem.Loaded -> {
                binding.skeleton.container.gone()
                binding.ivIcon.visible()

                binding.content.isEnabled = true

                if (item.image != null) {
                    binding.ivCoin.visible()
                    binding.ivCoin.loadWithStroke(
                        item.image,
                        1.dp,
                        // theme colour attribute of the stroke
                        binding.root.context.compositeColor(2130968709)
                    )
                } else {
                    // Without an image, the coin view is removed from the layout rather than left
                    // blank.
                    binding.ivCoin.gone()
                }

                binding.tvName.setChainTextAndTicker(
                    item.name,
                    "",
                    item.ticker
                )
                s3.a_2.a(binding.tvName.ticker, item.tickerStyle)
                binding.tvSubtitle.text = item.subtitle
                binding.ivIcon.load(item.icon)

                binding.root.setOnClickListener {
                    onBrareNiaClickListener.onBrareNiaClick()
                }
                // A holder rebound from Loading to Loaded would otherwise keep animating the now
                // hidden skeleton.
                animator.cancel()
            }
        }
    }

    override fun unbind() {
        animator.cancel()
        binding.root.setOnClickListener(null)
    }
}
