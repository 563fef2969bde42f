package app.bottomnav

import io.noone.androidwallet.feature.navbar.CustomBottomNavBar

/** Once the bar is laid out, it shows [fragment]'s current tab selected. [id] tells the users apart. */
class BottomNavSetupTask(val id: Int, val bottomNav: CustomBottomNavBar, val fragment: BaseNavFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) bottomNav.setSelectedItemId(fragment.currentScreenId())
    }
}
