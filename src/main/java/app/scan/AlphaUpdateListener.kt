/*
 * Copies each animated Float from a ValueAnimator into the alpha of the scanner screen's frame
 * overlay, so the overlay fades as the animation runs.
 */
package app.scan

import android.animation.ValueAnimator
import app.ui.binding2.ScreenQrScannerBinding

class AlphaUpdateListener(private val fragment: ScannerFragment) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        val binding = fragment.binding!! as ScreenQrScannerBinding
        binding.frameOverlay.alpha = value
    }
}
