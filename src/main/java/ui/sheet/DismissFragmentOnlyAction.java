/*
 * Stateless Router, used through INSTANCE, that hides the sheet identified by MainFragment's class
 * name. Its body is the same as DismissFragmentAction's.
 */
package ui.sheet;

import app.bottomnav.MainFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import navigation.Router;

import sheets.SheetUtils;

public final class DismissFragmentOnlyAction implements Router {
    public static final DismissFragmentOnlyAction INSTANCE = new DismissFragmentOnlyAction();

    @Override
    public final void apply(FragmentManager token, BottomSheetBehavior<FragmentContainerView> behavior) {
        // The behavior argument is ignored, so a null behavior changes nothing here.
        SheetUtils.hideSheet(token, MainFragment.class.getName());
    }
}
