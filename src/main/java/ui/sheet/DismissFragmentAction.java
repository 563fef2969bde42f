/*
 * Stateless Router, used through INSTANCE, that asks SheetUtils.hideSheet to hide the sheet
 * identified by MainFragment's class name in the given FragmentManager.
 */
package ui.sheet;

import app.bottomnav.MainFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import navigation.Router;

import sheets.SheetUtils;

public final class DismissFragmentAction implements Router {
    public static final DismissFragmentAction INSTANCE = new DismissFragmentAction();

    @Override
    public final void apply(FragmentManager token, BottomSheetBehavior<FragmentContainerView> behavior) {
        // The behavior argument is not used, so a null behavior has no effect on this action.
        SheetUtils.hideSheet(token, MainFragment.class.getName());
    }
}
