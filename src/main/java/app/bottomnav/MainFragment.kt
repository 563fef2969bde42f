/*
 * Concrete bottom-nav host with four tabs. screenFor maps each menu id to a lazily fetched
 * singleton screen. currentScreenId infers the selected id from the type of the visible fragment.
 * Back presses on the listed second-level fragments return to home and reselect its item.
 */
package app.bottomnav

import app.home.ui.MainFeedFragment
import app.list.HistoryFragment
import app.market.MarketFragment
import app.settings2.SettingsFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding
import navigation.AddressModel
import pages.PageFragment
import screens.BrowserScreen
import screens.HomeScreen
import screens.MoreScreen
import sections.SectionFragment
import tabs.TabContentFragment
import vrlogin.VrLoginFragment
import wallets.WalletsScreen

class MainFragment : BaseNavFragment() {

    private val homeScreen by lazy { HomeScreen.instance }
    private val walletsScreen by lazy { WalletsScreen.instance }
    private val browserScreen by lazy { BrowserScreen.instance }
    private val moreScreen by lazy { MoreScreen.instance }

    override fun registerListener() {
        // Registers with the screen registry, and injects this fragment only when register returns
        // non-null.
        App.screenRegistry.register(this, NavComponentFactory(0))?.inject(this)
    }

    /**
     * Menu item id of the visible fragment.
     */
    override fun currentScreenId() = when (val fragment = currentFragment()) {
        !is MainFeedFragment -> {
            when (fragment) {
                is HistoryFragment -> R.id.nav_wallets
                is MarketFragment -> R.id.nav_market
                is SettingsFragment -> R.id.nav_more
                else -> R.id.nav_home
            }
        }

        else -> R.id.nav_home
    }

    /**
     * Unknown ids fall back to the home screen.
     */
    override fun screenFor(id: Int): AddressModel = when (id) {
        R.id.nav_home -> homeScreen
        R.id.nav_wallets -> walletsScreen
        R.id.nav_market -> browserScreen
        R.id.nav_more -> moreScreen
        else -> homeScreen
    }

    /**
     * Returns true when the press was consumed. From any other fragment, home included, it returns
     * false and the caller handles the press.
     */
    override fun handleBackPress(): Boolean {
        val isSecondLevel = when (currentFragment()) {
            is TabContentFragment,
            is HistoryFragment,
            is MarketFragment,
            is VrLoginFragment,
            is PageFragment,
            is SettingsFragment,
            is SectionFragment -> true
            else -> false
        }

        if (isSecondLevel) {
            navigateTo(HomeScreen.instance, false)
            (binding as ScreenBottomNavigationBinding).bottomNav.setSelectedItemId(R.id.nav_home)
            return true
        }
        return false
    }
}
