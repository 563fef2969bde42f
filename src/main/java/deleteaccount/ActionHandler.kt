/*
 * Turns one callback value into a UI change, with the behaviour fixed by the mode given at
 * construction. In mode 0 the receiver must be a DeleteAccountFragment and the value a
 * SimpleErrorModel. In other modes the receiver is cast to a View and the value to Boolean, so a
 * wrong pairing fails with ClassCastException.
 */
package deleteaccount

import android.view.View
import domain.SimpleErrorModel
import app.ui.effects.ViewUtils

/** Mode 0 shows an error model on the fragment; any other mode toggles a view's visibility. */
internal class ActionHandler(
    private val mode: Int,
    private val receiver: Any
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (mode) {
            0 -> {
                val fragment = receiver as DeleteAccountFragment
                val state = t as SimpleErrorModel
                val animator = fragment.pulseAnimator
                // A visible error shows tvError and sets its text. Any link text becomes a
                // clickable span that feeds the presenter's linkClicks.
                if (state.visible) {
                    ViewUtils.show(fragment.binding!!.tvError)
                    fragment.binding!!.tvError.text = state.text
                    state.linkText?.also { text ->
                        val view = fragment.binding!!.tvError
                        ViewUtils.setSpans(
                            view,
                            arrayOf(Pair(text, { fragment.presenter.linkClicks.accept(Unit) })),
                            ViewUtils.resolveColor(fragment, android.R.attr.textColorPrimary),
                            true,
                            8
                        )
                    }
                    with(animator) {
                        // Old listeners are dropped first, so a PulseListener added by an earlier
                        // hide is not attached while the error is shown.
                        removeAllListeners()
                        cancel()
                        start()
                    }
                } else {
                    // Hiding does not touch tvError directly. It plays the pulse backwards and
                    // attaches a PulseListener for the fragment.
                    with(animator) {
                        reverse()
                        addListener(PulseListener(fragment))
                    }
                }
            }
            else -> ViewUtils.setVisible(receiver as View, t as Boolean)
        }
    }
}
