/*
 * On each animation frame, copies the stored animator's current Float value onto the holder's root
 * view as its alpha.
 */
package app.main.items

import android.animation.ValueAnimator

class AlphaUpdateListener(
    val animator: ValueAnimator,
    val holder: AnimatedHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        holder.binding.root.alpha = alpha
    }
}
