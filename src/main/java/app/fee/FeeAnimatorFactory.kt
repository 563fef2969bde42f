package app.fee

import android.animation.ValueAnimator
import android.widget.ProgressBar

/**
 * The countdown animator builder of [FeeViewFactory]: for a number of seconds and a progress bar
 * it gives an unstarted animator that runs the bar from 100 down to 0 over those seconds.
 */
fun feeViewFactory(): (Long, ProgressBar) -> ValueAnimator {
    val factory = FeeViewFactory(1)
    return { seconds, progressBar -> factory(seconds, progressBar) as ValueAnimator }
}
