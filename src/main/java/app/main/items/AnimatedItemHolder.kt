/*
 * Open base holder for the pulsing item layout. It keeps the screen listener and the last
 * AnimatorSet a subclass started, so a later bind can cancel it.
 */
package app.main.items

import android.animation.AnimatorSet
import app.databinding.ItemPulsingBinding
import app.main.listener.BaseMainScreenListener

open class AnimatedItemHolder(
    val binding: ItemPulsingBinding,
    baseMainScreenListener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    var animatorSet: AnimatorSet? = null
    val listener: BaseMainScreenListener = baseMainScreenListener
}
