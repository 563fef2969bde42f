package deleteaccount

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.effects.ViewUtils

/** Hides the error line once the pulse has played back to its start. */
internal class PulseListener(private val fragment: DeleteAccountFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        fragment.viewBinding?.let { ViewUtils.hide(it.tvError) }
    }
}
