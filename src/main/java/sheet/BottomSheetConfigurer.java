/*
 * Router that ignores the given bottom-sheet behavior and opens a ScannerFragment built with
 * AnyScannerArgs on the given FragmentManager through NavigationHelper.
 */
package sheet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.scan.ScannerFragment;

import uikit.NavigationHelper;

import routing.Router;

public final class BottomSheetConfigurer implements Router {
    @Override
    public final void configure(FragmentManager host, BottomSheetBehavior<FragmentContainerView> bottomSheetBehavior) {
        NavigationHelper.open(host, ScannerFragment.ScannerFragmentFactory.newInstance(ScannerFragment.ScannerFragmentFactory.ScannerArgs.AnyScannerArgs.INSTANCE), null, null, 0, null, null, 126);
    }
}
