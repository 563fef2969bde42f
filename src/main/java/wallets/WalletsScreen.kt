package wallets

import androidx.fragment.app.Fragment
import app.list.HistoryFragment
import navigation.AddressModel

/** The wallets tab of the bottom navigation: the wallets' transaction history. */
open class WalletsScreen protected constructor() : AddressModel() {
    override fun createFragment(): Fragment = HistoryFragment()

    /** Every screen of this tab is kept under one tag, so opening it again shows the same fragment. */
    final override fun tag(): String = WalletsScreen::class.java.name

    companion object {
        @JvmStatic
        val instance = WalletsScreen()
    }
}

/** The wallets tab opened from elsewhere; [id] tells the callers apart. */
class WalletOpenScreen(val id: Int) : WalletsScreen()
