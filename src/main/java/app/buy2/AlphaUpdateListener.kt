/*
 * Copies each animated float onto the error label's alpha in the given BuyFragment.
 */
package app.buy2

import android.animation.ValueAnimator

class AlphaUpdateListener(val fragment: BuyFragment): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
        val alpha: Float = valueAnimator!!.animatedValue as Float
        val binding = fragment.binding
        binding.tvError.alpha = alpha
    }

}
