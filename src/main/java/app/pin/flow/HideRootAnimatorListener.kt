/*
 * Animator listener that hides the error banner when its animation ends, which also happens after
 * a cancel; start, cancel and repeat do nothing.
 */
package app.pin.flow

import android.animation.Animator
import views.hide

class HideRootAnimatorListener(private val fragment: CheckPinFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) { }

    override fun onAnimationEnd(animation: Animator?) {
        with(fragment.binding!!) {
            errorBanner.root.hide()
        }
    }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationRepeat(animation: Animator?) { }
}
