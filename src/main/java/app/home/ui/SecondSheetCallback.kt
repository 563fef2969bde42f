package app.home.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import app.ui.effects.ViewUtils

/**
 * Handles the second sheet in the same way as the first, one level deeper. Its own
 * container is cleared before the pending action runs.
 */
class SecondSheetCallback(private val activity: MainActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val mainActivity = activity
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                // Nothing is popped or run while the app is locked.
                if (mainActivity.appLockingManager.isLocked) return
                // Pops the sheet's screens while possible; once the state is saved the sheet is expanded again instead
                while (mainActivity.supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment) != null) {
                    if (!mainActivity.supportFragmentManager.isStateSaved) {
                        mainActivity.supportFragmentManager.popBackStackImmediate()
                        continue
                    }
                    mainActivity.mSecondBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return
                }
                // Runs only after no fragment is left in the second sheet's container. The action is
                // then swapped for a new one so it runs once.
                mainActivity.pendingAction.invoke()
                mainActivity.pendingAction = LoaderFunction()
            }
            BottomSheetBehavior.STATE_DRAGGING -> ViewUtils.hideKeyboard(mainActivity.window.decorView)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Tint opacity follows the sheet's slide offset; a sheet with nothing left in it slides by no number (NaN) and tints nothing.
        activity.secondBottomSheetTintView.alpha = if (slideOffset.isNaN()) 0f else slideOffset
    }

}
