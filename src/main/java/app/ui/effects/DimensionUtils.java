/*
 * Converts dp to pixels with the system display density, rounded; 16 dp at density 2.75 gives 44.
 */
package app.ui.effects;

import android.content.res.Resources;

public final class DimensionUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
