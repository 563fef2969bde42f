package app.ui.effects

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Pads [view] by the status bar and bottom insets; optionally keeps only the horizontal insets. */
internal class InsetsPaddingListener(
    private val view: View,
    private val consumeInsets: Boolean,
) : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(
        unusedView: View,
        insets: WindowInsetsCompat,
        initialPadding: Rect,
    ): WindowInsetsCompat {
        var result = insets
        // Insets are added to the padding captured at start, so repeated calls replace the padding
        // rather than growing it.
        view.applyPadding(
            top = initialPadding.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            bottom = insets.systemWindowInsetBottom + initialPadding.bottom,
        )
        if (consumeInsets) {
            // The result is rebuilt from a Rect with top and bottom set to 0.
            result = result.replaceSystemWindowInsets(Rect(result.systemWindowInsetLeft, 0, result.systemWindowInsetRight, 0))
        }
        return result
    }
}
