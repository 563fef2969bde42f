package app.ui.effects

import android.graphics.Rect
import android.view.View
import u0.j0_2

/** Pads [view] by the status bar and bottom insets; optionally keeps only the horizontal insets. */
internal class InsetsPaddingListener(
    private val view: View,
    private val consumeInsets: Boolean,
) : (View, j0_2, Rect) -> j0_2 {
    override fun invoke(
        unusedView: View,
        insets: j0_2,
        initialPadding: Rect,
    ): j0_2 {
        var result = insets
        // Insets are added to the padding captured at start, so repeated calls replace the padding
        // rather than growing it.
        view.applyPadding(
            top = initialPadding.top + insets.a.f(1).b,
            bottom = insets.a() + initialPadding.bottom,
        )
        if (consumeInsets) {
            // The result is rebuilt from a Rect with top and bottom set to 0; a null from f makes
            // the !! throw.
            result = result.f(Rect(result.b(), 0, result.c(), 0))!!
        }
        return result
    }
}
