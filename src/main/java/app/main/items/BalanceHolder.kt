/*
 * Binds a balance card in the main list and switches its views among three states: Loaded, Empty
 * and Loading. Each bind first re-attaches the three button listeners, so the next Loaded or Empty
 * bind undoes a Loading bind that removed listeners and dimmed controls. The loading animation is
 * created lazily and reused across binds. stopLoading cancels it, restores button alpha and hides
 * the loader, and both non-loading states call it first.
 */
package app.main.items

import android.animation.AnimatorSet
import android.view.View
import app.buttons.ButtonActionListener
import app.buttons.ButtonClickListener
import app.databinding.ItemBalanceBinding
import app.empty.EmptyClickListener
import app.listeners.ActionClickListener
import app.main.listener.BaseMainScreenListener
import app.main.model.BalanceItem
import app.main.model.MainItem
import app.menu.MenuClickListener
import app.ui.ext.AnimatorFactory
import app.ui.ext.ViewExt
import app.util.lazy.Lazies

class BalanceHolder(
    val binding: ItemBalanceBinding,
    listener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    val listener: BaseMainScreenListener = listener
    /**
     * Built when value is first read, which happens on the first bind of any BalanceItem state.
     */
    val loadingAnimator: Lazy<*> = Lazies.lazyValue(AnimatorFactory(this, 5))

    init {
        // The root draws through a hardware layer, which suits the repeated alpha changes made
        // during binds.
        binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun bind(item: MainItem) {
        // Items of other types leave the holder unchanged.
        if (item !is BalanceItem) {
            return
        }
        binding.firstButton.setOnClickListener(ActionClickListener(this, 3))
        val secondButton = binding.secondButton
        secondButton.setOnClickListener(ButtonClickListener(this, 2))
        val thirdButton = binding.thirdButton
        thirdButton.setOnClickListener(MenuClickListener(this, 3))
        val firstButton = binding.firstButton
        val emptyImage = binding.emptyImage
        val emptyView = binding.emptyView
        val balanceText = binding.balanceText
        val details = binding.details
        val card = binding.card
        when (item) {
            is BalanceItem.Loaded -> {
                stopLoading()
                // Card alpha is restored here and not in stopLoading, because the Loading branch
                // dims the card to 0.2.
                card.alpha = 1.0f
                card.setOnClickListener(ButtonActionListener(this, 2))
                ViewExt.show(details)
                ViewExt.hide(emptyView)
                ViewExt.makeInvisible(emptyImage)
                ViewExt.show(balanceText)
                val statusIcon = binding.statusIcon
                val color = item.color
                val iconRes = item.iconRes
                // Without an icon resource the status icon is hidden, so a recycled view does not
                // keep a previous item's icon.
                if (iconRes != null) {
                    ViewExt.show(statusIcon)
                    statusIcon.setImageResource(iconRes.toInt())
                    ViewExt.setImageTint(statusIcon, color)
                } else {
                    ViewExt.hide(statusIcon)
                }
                balanceText.setText(item.title)
                val changeText = binding.changeText
                changeText.setText(item.subtitle)
                ViewExt.setTextColorRes(changeText, color)
                ViewExt.fillContainer(item.tags, details)
                ViewExt.showIf(firstButton, item.isFirstActionVisible)
                ViewExt.showIf(thirdButton, item.isThirdActionVisible)
            }
            is BalanceItem.Empty -> {
                stopLoading()
                card.alpha = 1.0f
                card.setOnClickListener(EmptyClickListener(this, 2))
                ViewExt.show(emptyImage)
                ViewExt.makeInvisible(balanceText)
                ViewExt.hide(details)
                ViewExt.show(emptyView)
            }
            is BalanceItem.Loading -> {
                // Loading state: show the loader, disable and dim the controls, restart the animation
                ViewExt.show(binding.loader.root)
                ViewExt.makeInvisible(balanceText)
                ViewExt.makeInvisible(emptyImage)
                ViewExt.makeInvisible(emptyView)
                ViewExt.makeInvisible(details)
                // Clicks on the card and the first and second buttons are removed; the third
                // button keeps the listener set above but is dimmed.
                card.setOnClickListener(null)
                firstButton.setOnClickListener(null)
                secondButton.setOnClickListener(null)
                // All controls drop to 0.2 alpha. stopLoading brings the buttons back to 1.0, and
                // the Loaded or Empty branch restores the card.
                firstButton.alpha = 0.2f
                secondButton.alpha = 0.2f
                thirdButton.alpha = 0.2f
                card.alpha = 0.2f
                (loadingAnimator.value as AnimatorSet).cancel()
                (loadingAnimator.value as AnimatorSet).start()
            }
        }
    }

    /**
     * Cancelling an animator that is not running has no effect, so both non-loading states can
     * call this on every bind.
     */
    fun stopLoading() {
        (loadingAnimator.value as AnimatorSet).cancel()
        binding.firstButton.alpha = 1.0f
        binding.secondButton.alpha = 1.0f
        binding.thirdButton.alpha = 1.0f
        ViewExt.hide(binding.loader.root)
    }
}
