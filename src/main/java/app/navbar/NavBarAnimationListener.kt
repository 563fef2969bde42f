/*
 * Moves the nav bar's indicator along with the animator's value and fades it out as it nears the
 * target position.
 */
package app.navbar

import android.animation.ValueAnimator
import io.noone.androidwallet.feature.navbar.CustomBottomNavBar
import kotlin.math.abs

internal class NavBarAnimationListener(private val navBar: CustomBottomNavBar) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(navBar) {
            // The cast needs a float animator. With target 100 and fadeDistance 20, x 90 gives
            // alpha (10 / 20) * 255 = 127, and x 100 gives 0.
            val x = animator.animatedValue as Float
            indicatorPosition = x
            // Fully opaque outside the fade range, fading towards the target position inside it
            indicatorAlpha = when (x) {
                in targetPosition - fadeDistance..targetPosition + fadeDistance -> ((abs(x - targetPosition) / fadeDistance) * 255).toInt()
                else -> 255
            }
            // Redraws the bar with the new position and alpha.
            invalidate()
        }
    }
}
