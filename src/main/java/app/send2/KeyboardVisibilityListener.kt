/*
 * On every global layout pass, measures how much of the send screen's root view lies below the
 * visible window frame, then hides or shows the container to match.
 */
package app.send2

import android.graphics.Rect
import android.view.ViewTreeObserver
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import app.ui.effects.ViewUtils

class KeyboardVisibilityListener(
    val owner: SendFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        val o = owner
        // The fragment's binding must be non-null and a ScreenSendAmountBinding while this
        // listener is attached, or the !! or the cast throws.
        val b = o.binding!!
        val h = b as ScreenSendAmountBinding

        val r = Rect()

        val root = h.root

        root.getWindowVisibleDisplayFrame(r)

        val dH = root.height
        val kH = dH.toDouble() - r.bottom
        // Example: a root height of 2000 and a frame bottom of 1200 give 800 and a share of 0.4,
        // which takes the hide branch. A zero root height gives NaN or negative infinity, and both
        // take the show branch.
        val kHF = kH / dH.toDouble()

        // A positive share means part of the view is covered, e.g. by the soft keyboard
        if (kHF > 0.0) {

            val hideBinding = o.binding!!
            ViewUtils.hide((hideBinding as ScreenSendAmountBinding).container)

            val fadeBinding = o.binding!!
            ViewUtils.animateAlpha(0F, 1L, (fadeBinding as ScreenSendAmountBinding).container)

        } else {

            val showBinding = o.binding!!
            ViewUtils.show((showBinding as ScreenSendAmountBinding).container)

            val restoreBinding = o.binding!!
            ViewUtils.animateAlpha(1F, 500L, (restoreBinding as ScreenSendAmountBinding).container)
        }
    }
}
