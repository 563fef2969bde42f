package app.ui.effects

import android.animation.ValueAnimator
import android.view.View
import app.qualatia.QualaTiaFragment
import app.qualatia.databinding.QualaTiaBinding

/** Applies animated values either to a view's height or to a background alpha, chosen by [kind]. */
internal class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * A kind of 0 means target is a View; any other kind means an QualaTiaFragment.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val layoutParams = (target as View).layoutParams
                // The animator must produce Int values, as from ValueAnimator.ofInt; float values
                // fail this cast.
                layoutParams.height = valueAnimator.animatedValue as Int
                // The params are assigned back because setLayoutParams requests a new layout;
                // changing the height alone does not.
                target.setLayoutParams(layoutParams)
            }

            else -> {
                // This branch needs an animator that produces Float values.
                val alpha = valueAnimator.getAnimatedValue() as Float
                ((target as QualaTiaFragment).binding as QualaTiaBinding).backgroundView.setAlpha(alpha)
            }
        }
    }
}
