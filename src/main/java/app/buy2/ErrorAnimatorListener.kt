package app.buy2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.effects.ViewUtils

/**
 * Ends the error line's fade-out on the buy screen of [fragment]: the line goes, and the terms
 * come back while confirming is possible.
 */
class ErrorAnimatorListener(private val fragment: BuyFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val binding = fragment.viewBinding ?: return
        ViewUtils.hide(binding.tvError)
        ViewUtils.setVisible(binding.tvTermsAndConditions, binding.btnConfirm.isEnabled)
    }
}
