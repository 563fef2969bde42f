package app.ui.effects;

import android.view.WindowInsetsController;

/**
 * WindowInsetsController requires API level 30 or higher.
 */
public final class SystemBarsAppearance {

    // An empty mask leaves the current appearance unchanged.
    public static void applyEmptyAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

}
