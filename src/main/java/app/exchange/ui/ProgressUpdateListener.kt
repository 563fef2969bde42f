/*
 * Copies each integer frame of a `ValueAnimator` onto a `ProgressBar`.
 */
package app.exchange.ui

import android.animation.ValueAnimator
import android.widget.ProgressBar

class ProgressUpdateListener(private val progressBar: ProgressBar) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce `Int` values; any other type makes this cast throw.
        val value = animation.animatedValue as Int
        // Every value except 100 is applied with animation. 100 is set at once, so 40 animates but
        // the final step does not.
        progressBar.setProgress(value, value != 100)
    }
}
