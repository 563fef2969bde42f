package screens

import androidx.fragment.app.Fragment
import app.home.ui.MainFeedFragment
import app.market.MarketFragment
import app.settings2.SettingsFragment
import navigation.AddressModel

/** The home tab of the bottom navigation: the wallet feed. */
class HomeScreen private constructor() : AddressModel() {
    override fun createFragment(): Fragment = MainFeedFragment()

    companion object {
        @JvmStatic
        val instance = HomeScreen()
    }
}

/** The market tab of the bottom navigation (its browser of coins). */
class BrowserScreen private constructor() : AddressModel() {
    override fun createFragment(): Fragment = MarketFragment()

    companion object {
        @JvmStatic
        val instance = BrowserScreen()
    }
}

/** The "More" tab of the bottom navigation: the settings. */
class MoreScreen private constructor() : AddressModel() {
    override fun createFragment(): Fragment = SettingsFragment()

    companion object {
        @JvmStatic
        val instance = MoreScreen()
    }
}
