/*
 * Animator listener that, when its animation ends, writes the given text into the footer and then
 * starts the fragment's pinSuccessAnimator, chaining the two animations one after the other.
 */
package app.pin.flow

import android.animation.Animator

class SetTextAnimatorListener(private val fragment: CheckPinFragment, private val text: String) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) { }

    override fun onAnimationEnd(animation: Animator?) {
        with(fragment.binding!!) {
            footerText.text = text

            fragment.pinSuccessAnimator.start()
        }
    }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationRepeat(animation: Animator?) { }
}
