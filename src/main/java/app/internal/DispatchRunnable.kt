/*
 * Runs one of several unrelated actions, chosen by the integer kind fixed at construction, on a
 * target object cast to the type that kind expects. Kind 0 handles a picture request, kind 1
 * refreshes a ticker text view's ellipsis, kind 2 finishes a stage, and any other kind pads a
 * fragment's header by the top window inset.
 */
package app.internal

import android.view.View
import capture.CaptureException
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize
import processing.Stage
import screens.InsetsFragment
import views.ScreenBinding
import windowing.WindowInsetsHolder

class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any

    /**
     * Fixes kind 0, so run() treats target as the PictureRequest; only the request is stored.
     */
    constructor(request: PictureRequest, exception: CaptureException) {
        kind = 0
        target = request
    }

    override fun run() {
        when (kind) {
            0 -> {
                val request = target as PictureRequest

                request.checkCallbacks()
                request.dispatchCallbacks()
                throw IllegalStateException("One and only one callback is allowed.")
            }

            1 -> TextViewChainTextAndTikerWithEllipsize.refreshEllipsize(target as TextViewChainTextAndTikerWithEllipsize)

            2 -> {
                val stage = target as Stage

                // The finished check keeps a second run from finishing the same stage again.
                if (!stage.finished) stage.finish()
            }

            else -> {
                val fragment = target as InsetsFragment

                val insets = WindowInsetsHolder.fromInsets(null, fragment.requireView().rootWindowInsets).impl.getInsets(1)
                val binding = fragment.viewBinding!!
                val view: View = (binding as ScreenBinding).header.root
                // Left, right and bottom padding are read back first so setPadding changes only
                // the top.
                val left = view.paddingLeft
                val right = view.paddingRight
                val bottom = view.paddingBottom

                view.setPadding(left, insets.top, right, bottom)
            }
        }
    }

    /**
     * The target must match the type run() casts to for kind i, or run() throws
     * ClassCastException.
     */
    constructor(o: Any, i: Int) {
        kind = i
        target = o
    }
}
