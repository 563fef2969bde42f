/*
 * On each animation frame, applies the stored animator's current Float value to the holder's root
 * as both horizontal and vertical scale, so the scaling stays uniform.
 */
package app.main.items

import android.animation.ValueAnimator

class ScaleUpdateListener(
    val animator: ValueAnimator,
    val holder: AnimatedHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val scale = animator.animatedValue as Float
        holder.binding.root.scaleX = scale
        holder.binding.root.scaleY = scale
    }
}
