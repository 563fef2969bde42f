package app.home.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import app.ui.effects.ViewUtils
import app.ui.effects.ActionSupplier

/**
 * Handles the second sheet in the same way as the first, one level deeper. The third sheet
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
                // Pops the nested sheet while possible; once the state is saved the sheet is expanded again instead
                while (mainActivity.supportFragmentManager.findFragmentById(R.id.thirdBottomSheet) != null) {
                    mainActivity.supportFragmentManager.T()
                    if (!mainActivity.supportFragmentManager.isStateSaved) {
                        mainActivity.supportFragmentManager.T()
                        continue
                    }
                    mainActivity.mSecondBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return
                }
                // Runs only after no fragment is left in the third sheet container. The action is
                // then swapped for a new one so it runs once.
                mainActivity.pendingAction.invoke()
                mainActivity.pendingAction = ActionSupplier(2)
            }
            BottomSheetBehavior.STATE_DRAGGING -> ViewUtils.hideKeyboard(mainActivity.window.decorView)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Tint opacity follows the sheet's slide offset.
        activity.secondBottomSheetTintView.alpha = slideOffset
    }

}
