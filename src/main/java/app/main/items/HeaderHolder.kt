/*
 * Holder for header rows in the main list. It keeps the screen listener and a lazily built
 * AnimatorSet that unbind cancels.
 */
package app.main.items

import android.animation.AnimatorSet
import app.databinding.ItemHeaderBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.HeaderItem
import app.main.model.MainItem
import app.ui.anim.AnimationFactory
import app.util.lazy.Lazies

class HeaderHolder(
    val binding: ItemHeaderBinding,
    baseMainScreenListener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    val listener: BaseMainScreenListener = baseMainScreenListener
    val headerAnimator: Lazy<*> = Lazies.lazyValue(AnimationFactory(this, 5))

    override fun bind(item: MainItem) {
        item as HeaderItem
        throw NullPointerException()
    }

    /**
     * Reading value builds the animator if nothing has yet, so there is always a set to cancel
     * here.
     */
    override fun unbind() {
        (headerAnimator.value as AnimatorSet).cancel()
    }
}
