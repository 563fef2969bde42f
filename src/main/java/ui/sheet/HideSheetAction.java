/*
 * Stateless Router, used through INSTANCE, that hides the current bottom sheet and then shows a
 * new MainFragment sheet through SheetUtils with a MainSheetListener.
 */
package ui.sheet;

import app.bottomnav.MainFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import navigation.Router;

import sheets.SheetUtils;

public final class HideSheetAction implements Router {
    public static final HideSheetAction INSTANCE = new HideSheetAction();

    @Override
    public final void apply(FragmentManager token, BottomSheetBehavior<FragmentContainerView> behavior) {
        // State 5 is BottomSheetBehavior.STATE_HIDDEN. With a null behavior only the show step
        // runs.
        if (behavior != null) {
            behavior.setState(5);
        }
        // Each call shows a fresh MainFragment rather than reusing one.
        MainFragment mainFragment = new MainFragment();
        SheetUtils.showSheet(token, mainFragment, new MainSheetListener());
    }
}
