/*
 * Hides the send screen's bottom error text when an animation it listens to ends. Start, repeat
 * and cancel do nothing, so a cancelled animation leaves the text shown.
 */
package app.send2

import android.animation.Animator
import app.ui.effects.ViewUtils
import io.noone.androidwallet.databinding.ScreenSendAmountBinding

class BottomErrorAnimatorListener(val fragment: SendFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        (fragment.binding!! as ScreenSendAmountBinding).tvBottomError.let { view ->
            ViewUtils.hide(view)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
