package app.ui.effects;

import android.view.WindowInsetsController;

/**
 * WindowInsetsController requires API level 30 or higher.
 */
public final class NavigationBarAppearance {

    // Mask 16 is the light navigation bars flag; a value of 0 clears it.
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
