package home

import androidx.recyclerview.widget.RecyclerView
import app.main.model.LockedBalanceItem
import app.main.model.WalletItem
import io.noone.androidwallet.R
import io.noone.ui_components.ui.LockedBalanceButton
import main.WalletTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ScreenHost

/** Job 4: Home's wallet tab lists the wallets of the onboarding; a tap on the balance hides the balances. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    private fun walletTab(home: HomeFragment): WalletTabFragment {
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        return home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as WalletTabFragment
    }

    private fun rows(tab: WalletTabFragment) = tab.presentationModel.items.value.orEmpty()

    @Test
    fun homeListsTheCreatedWalletsAndHidesTheBalance() {
        val activity = AppFlow.onboard("123456").get()
        val tab = walletTab(AppFlow.awaitScreen(activity))
        AppFlow.idleUntil { rows(tab).any { it is WalletItem } }
        val wallets = rows(tab).filterIsInstance<WalletItem>()
        assertTrue(wallets.isNotEmpty())
        assertTrue(wallets.none { it.balance == LockedBalanceButton.MASK })

        val list = tab.requireView().findViewById<RecyclerView>(R.id.walletTabList)
        AppFlow.click(ScreenHost.row(list, 0))
        AppFlow.idleUntil { rows(tab).filterIsInstance<WalletItem>().all { it.balance == LockedBalanceButton.MASK } }

        assertTrue(rows(tab).filterIsInstance<WalletItem>().all { it.balance == LockedBalanceButton.MASK })
        assertEquals(false, (rows(tab).first() as LockedBalanceItem).state.isVisible)
    }

    @Test
    fun theBottomBarSwitchesToMarketAndHistoryAndBack() {
        val activity = AppFlow.onboard("123456").get()
        val home = AppFlow.awaitScreen<HomeFragment>(activity)
        val bar = home.requireView().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.homeTabs)

        for ((item, tab, screen) in listOf(
            Triple(R.id.nav_market, tabs.MarketTab, "app.market.MarketFragment"),
            Triple(R.id.nav_wallets, tabs.HistoryTab, "app.list.HistoryFragment"),
            Triple(R.id.nav_home, tabs.WalletTab, WalletTabFragment::class.java.name)
        )) {
            bar.selectedItemId = item
            AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tab.tag)?.isVisible == true }
            val shown = home.childFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(screen), shown.map { it.javaClass.name })
        }
    }
}
