package app.home.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import app.ui.effects.ViewUtils

/**
 * Handles the first bottom sheet. Collapsing or hiding it runs the queued pending action, and
 * dragging it hides the keyboard.
 */
class FirstSheetCallback(private val activity: MainActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val mainActivity = activity
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                // While the app is locked, the sheet's screens and the pending action are left as
                // they are.
                if (mainActivity.appLockingManager.isLocked) return
                // Pops the sheet's screens while possible; once the state is saved the sheet is expanded again instead
                while (mainActivity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) != null) {
                    if (!mainActivity.supportFragmentManager.isStateSaved) {
                        mainActivity.supportFragmentManager.popBackStackImmediate()
                        continue
                    }
                    mainActivity.mFirstBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return
                }
                // Reached only once the sheet's container is empty. The action is then
                // replaced so it does not fire twice.
                mainActivity.pendingAction.invoke()
                mainActivity.pendingAction = LoaderFunction()
            }
            BottomSheetBehavior.STATE_DRAGGING -> ViewUtils.hideKeyboard(mainActivity.window.decorView)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The slide offset goes from 0 when collapsed to 1 when expanded, so the tint fades with
        // the sheet; a sheet with nothing left in it slides by no number (NaN) and tints nothing.
        activity.firstBottomSheetTintView.alpha = if (slideOffset.isNaN()) 0f else slideOffset
    }

}
