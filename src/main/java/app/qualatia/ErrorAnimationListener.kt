/*
 * Hides the fragment's error text once an animator it listens to ends; start, repeat and cancel
 * events do nothing.
 */
package app.qualatia

import android.animation.Animator
import app.ui.effects.hide

class ErrorAnimationListener(
    private val fragment: QualaTiaFragment
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.tvError.hide()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
