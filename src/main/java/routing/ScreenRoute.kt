package routing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fragmentnav.navigateTo
import io.noone.androidwallet.R
import uicommon.TransitionAnimation

/** A screen a feature can be sent to without knowing its class: the route makes the screen. */
interface ScreenRoute {

    fun createFragment(): Fragment

    /** Shows the route's screen in the first bottom sheet and expands the sheet. */
    fun openInSheet(fragmentManager: FragmentManager, behavior: BottomSheetBehavior<FragmentContainerView>) {
        fragmentManager.navigateTo(
            createFragment(),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    object Navigator : wallets.MainRouter {

        /** Pushes the route's screen on the main stack. */
        @JvmStatic
        fun open(route: ScreenRoute, fragmentManager: FragmentManager) {
            fragmentManager.navigateTo(route.createFragment())
        }
    }
}
