package animation

import android.animation.ValueAnimator
import deleteaccount.DeleteAccountFragment

/** Applies a pulse's value to a screen: kind 1 fades the account-delete screen's error line with it. */
class PulseUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> (target as DeleteAccountFragment).viewBinding?.tvError?.alpha = animation.animatedValue as Float
            else -> throw IllegalArgumentException("No pulse of kind $kind")
        }
    }
}
