/*
 * Copies each animation frame's Float value onto the alpha of the view held by the owner's
 * ExchangeBinding; throws if binding is null.
 */
package app.exchange3

import android.animation.ValueAnimator
import bindings.ExchangeBinding

class AlphaAnimatorListener(val owner: ExchangeFragment) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val atomicReference = valueAnimator.animatedValue as Float
        val binding = owner.binding!! as ExchangeBinding
        binding.view.alpha = atomicReference
    }
}
