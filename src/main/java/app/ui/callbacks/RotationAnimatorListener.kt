/*
 * Each frame sets the rotation of the loading binding's secondary button to the animator's current
 * value.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import app.ui.binding2.LoadingBinding

class RotationAnimatorListener(
    val animator: ValueAnimator,
    val dialog: ChangellyDialog
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value comes from the held animator, not the animation argument, and the cast fails
        // unless that animator produces floats.
        val value = animator.getAnimatedValue() as Float
        (dialog.binding!! as LoadingBinding).secondaryButton.setRotation(value)
        (dialog.binding!! as LoadingBinding).secondaryButton.setRotation(value)
    }
}
