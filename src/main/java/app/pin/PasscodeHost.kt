/*
 * Helpers for the PIN screen: an animator listener that fades in the passcode option text when its
 * animation starts, and a binder from the root view to ScreenPinBinding.
 */
package app.pin

import android.animation.Animator
import android.view.View
import app.ui.effects.ViewUtils
import io.noone.androidwallet.databinding.ScreenPinBinding

class PasscodeOptionAnimatorListener(val host: PasscodeHost) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // binding!! throws if the host has no binding when the animation starts.
        val b = host.binding!! as ScreenPinBinding
        val f = b.tvPasscodeOption
        ViewUtils.fadeIn(f)
    }

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit
}

object PinScreenBinder : (View) -> ScreenPinBinding {

    override fun invoke(v: View): ScreenPinBinding {
        return ScreenPinBinding.bind(v)
    }
}
