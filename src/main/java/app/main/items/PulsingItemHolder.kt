/*
 * Binds a pulsing row. A highlighted item shows a blinking dot in place of its action button, and
 * any other item shows a clickable action button. The started AnimatorSet is kept in animatorSet,
 * so a later non-highlighted bind of the recycled holder can cancel it.
 */
package app.main.items

import android.animation.AnimatorSet
import app.databinding.ItemPulsingBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.MainItem
import app.main.model.PulsingItem
import app.ui.ext.ViewExt

class PulsingItemHolder(
    binding: ItemPulsingBinding,
    listener: BaseMainScreenListener
) : AnimatedItemHolder(binding, listener) {
    val itemListener: BaseMainScreenListener = listener

    override fun bind(item: MainItem) {
        val pulsingItem = item as PulsingItem
        binding.actionButton.setText(pulsingItem.actionLabel)
        binding.title.setText(pulsingItem.title)
        val dot = binding.dot
        val actionButton = binding.actionButton
        if (pulsingItem.isHighlighted) {
            ViewExt.show(dot)
            ViewExt.makeInvisible(actionButton)
            val set = AnimatorSet()
            set.playTogether(ViewExt.blinkAnimator(dot, 0.4f, 0L, 0L, null, 2, -1, 14))
            set.setDuration(700L)
            // Items blink one after another depending on their position
            val delay = when (pulsingItem.position.ordinal) {
                0 -> 300L
                1 -> 0L
                2 -> 600L
                else -> throw NoWhenBranchMatchedException()
            }
            set.startDelay = delay
            animatorSet = set
            set.start()
            actionButton.setOnClickListener(null)
        } else {
            ViewExt.show(actionButton)
            ViewExt.hide(dot)
            animatorSet?.cancel()
            actionButton.setOnClickListener(ItemClickAction(this, item))
        }
    }
}
