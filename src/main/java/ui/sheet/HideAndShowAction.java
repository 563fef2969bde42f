/*
 * Stateless Router, used through INSTANCE, that hides the current bottom sheet and then shows a
 * new TiltShadowFragment sheet through SheetUtils with a SheetListener built from 0.
 */
package ui.sheet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import loginscreen.TiltShadowFragment;

import navigation.Router;

import sheets.SheetUtils;

public final class HideAndShowAction implements Router {
    public static final HideAndShowAction INSTANCE = new HideAndShowAction();

    @Override
    public final void apply(FragmentManager token, BottomSheetBehavior<FragmentContainerView> behavior) {
        // State 5 is BottomSheetBehavior.STATE_HIDDEN. A null behavior skips the hide step, and
        // the new sheet is still shown.
        if (behavior != null) {
            behavior.setState(5);
        }
        // Each call creates a fresh fragment and listener.
        SheetUtils.showSheet(token, new TiltShadowFragment(), new SheetListener(0));
    }
}
