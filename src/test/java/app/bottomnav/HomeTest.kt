/*
 * Robolectric tests of Home after a fresh onboarding. The first checks the feed's wallet rows
 * against the stored wallets and toggles balance hiding from the header row. It also cycles the
 * bottom bar's tabs, returns to the feed by back and by OpenWalletTabMessage, and opens the
 * receive sheet and the scanner. The second checks a Bitcoin row's price, worth and 24 h change
 * before and after switching the currency to euro. The third feeds a scanned address into send and
 * checks which wallet the send opens with.
 */
package app.bottomnav

import android.view.View
import com.google.mlkit.common.sdkinternal.MlKitContext
import app.home.ui.MainFeedFragment
import app.send2.SendArgs
import app.send2.SendFragment
import app.wallet.storage.EvmBlockRecord
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.noone.ui_components.ui.LockedBalanceButton
import items.HeaderItem
import items.WalletItem
import module.OpenWalletTabMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receive.ReceiveSheetFragment
import scanner.QrScannerFragment
import testing.AppFlow
import testing.ScreenHost

/**
 * After the onboarding, the bottom navigation shows the wallet feed with a row for each
 * stored wallet; a tap on the balance hides the balances and a second one shows them; the bar
 * switches the tabs, and back or the wallet tab's message returns to the feed; the feed's receive and scan reach their screens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * Waits until the wallet tab's fragment has a view, then returns it; rows are read from its
     * adapter's current list.
     */
    private fun feed(home: MainFragment): MainFeedFragment {
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        return home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
    }

    private fun rows(feed: MainFeedFragment) = feed.getAdapter().currentList

    /**
     * True only when every wallet row and the header, taken to be the first row, are hidden.
     */
    private fun hidden(feed: MainFeedFragment) =
        rows(feed).filterIsInstance<WalletItem>().all { it.isBalanceHidden } && (rows(feed).first() as HeaderItem.Balance).isHidden

    @Test
    fun theFeedListsTheStoredWalletsHidesTheirBalancesAndTheBarSwitchesTabs() {
        val home = AppFlow.awaitScreen<MainFragment>(AppFlow.onboard("123456").get())
        val feed = feed(home)
        val stored = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().map { it.id }.toSet()
        AppFlow.idleUntil { rows(feed).filterIsInstance<WalletItem>().mapNotNull { it.wallet?.id }.toSet() == stored }
        // Without this check, the set comparison would pass on an empty wallet list.
        assertTrue(stored.isNotEmpty())
        assertEquals(stored, rows(feed).filterIsInstance<WalletItem>().mapNotNull { it.wallet?.id }.toSet())

        val list = feed.viewBinding.rvMainFeed
        // A lambda, so the button is looked up again after each toggle rebinds row 0.
        val balance = { ScreenHost.row(list, 0).findViewById<LockedBalanceButton>(R.id.balance_locked_button) }
        // Tapping the header row toggles hiding: the first tap hides, the second shows.
        AppFlow.click(ScreenHost.row(list, 0))
        AppFlow.idleUntil { hidden(feed) }
        assertEquals(LockedBalanceButton.MASK, balance().getText().toString())
        AppFlow.click(ScreenHost.row(list, 0))
        AppFlow.idleUntil { !hidden(feed) }
        assertTrue(rows(feed).filterIsInstance<WalletItem>().none { it.isBalanceHidden })
        assertTrue(balance().getText().toString() != LockedBalanceButton.MASK)

        // The market and history screens are matched by class name, and after each tap only that
        // tab's fragment is visible.
        for ((item, screen) in listOf(
            R.id.nav_market to "app.market.MarketFragment",
            R.id.nav_wallets to "app.list.HistoryFragment",
            R.id.nav_home to MainFeedFragment::class.java.name
        )) {
            AppFlow.click(home.requireView().findViewById<View>(item))
            AppFlow.idleUntil { home.currentFragment()?.javaClass?.name == screen }
            assertEquals(listOf(screen), home.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.name })
        }
        // Back on another tab, and a screen that sends the user to the wallet tab (MainActivity's
        // OpenWalletTabMessage), show the feed again.
        val activity = feed.requireActivity() as MainActivity
        // Each pass first leaves the feed for Market, then returns by back or by the message, and
        // checks that the home item is selected.
        for (toFeed in listOf({ activity.onBackPressed() }, { activity.handleNavigationMessage(OpenWalletTabMessage) })) {
            AppFlow.click(home.requireView().findViewById<View>(R.id.nav_market))
            AppFlow.idleUntil { home.currentFragment() !== feed }
            toFeed()
            AppFlow.idleUntil { home.currentFragment() === feed }
            assertTrue(home.currentFragment() === feed && home.requireView().findViewById<View>(R.id.nav_home).isSelected)
        }

        // The feed's receive (its second action) opens the receive sheet, its scan button the scanner.
        AppFlow.click(ScreenHost.row(list, 2))
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) is ReceiveSheetFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) is ReceiveSheetFragment)
        // ML Kit's context is set up before the scanner screen is opened.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        AppFlow.click(feed.viewBinding.ivQrScan)
        AppFlow.idleUntil { AppFlow.screen(activity) is QrScannerFragment }
        assertTrue(AppFlow.screen(activity) is QrScannerFragment)
    }

    /**
     * A new wallet's row carries its coin's price, worth and 24 h change from the server's rates (BTC at $60,000
     * in market.json, +2.50% as the market shows it), once, and in the currency picked later.
     */
    @Test
    fun aNewWalletIsListedWithItsPrice() {
        val activity = AppFlow.onboard("123456").get()
        val feed = feed(AppFlow.awaitScreen<MainFragment>(activity))
        val btc = { rows(feed).filterIsInstance<WalletItem>().filter { it.ticker == "BTC" } }
        // Waits until every BTC row carries both the price and the change.
        AppFlow.idleUntil { btc().isNotEmpty() && btc().all { it.fiatPrice == "60000 \$" && it.growthPercent == "+2.50%" } }
        // distinct yields a single value, so any BTC rows there are all agree.
        assertEquals(listOf("60000 \$"), btc().map { it.fiatPrice }.distinct())
        // A new wallet holds nothing, so its worth and the header total are 0.00 in dollars.
        assertEquals(listOf("0.00 \$"), btc().map { it.fiatBalance }.distinct())
        assertEquals(listOf("+2.50%"), btc().map { it.growthPercent }.distinct())
        assertEquals("0.00 \$", (rows(feed).first() as HeaderItem.Balance).total)
        val row = ScreenHost.row(feed.viewBinding.rvMainFeed, rows(feed).indexOf(btc().first()))
        // The BTC row hides both its title and subtitle views.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.wallet_row_title, R.id.wallet_row_subtitle).map { row.findViewById<View>(it).visibility })

        activity.handleNavigationMessage(messages.SettingsMessage.OpenCurrency)
        val currencies = AppFlow.awaitScreen<wallet.currency.WalletCurrencyFragment>(activity)
        // Searching eur leaves one currency, which is picked.
        currencies.binding.searchEt.setText("eur")
        AppFlow.idleUntil { currencies.binding.currenciesRv.adapter!!.itemCount == 1 }
        AppFlow.click(ScreenHost.row(currencies.binding.currenciesRv, 0))
        // In euro the price becomes 55200, which is 0.92 of the 60000 dollar price, and the total
        // becomes 0.00 €.
        AppFlow.idleUntil { btc().all { it.fiatPrice == "55200 €" } && (rows(feed).first() as HeaderItem.Balance).total == "0.00 €" }
        assertEquals(listOf("55200 €"), btc().map { it.fiatPrice }.distinct())
        assertEquals("0.00 €", (rows(feed).first() as HeaderItem.Balance).total)
    }

    @Test
    fun homesSendOpensTheSendFromTheWalletOfTheScannedCodesChain() {
        val activity = AppFlow.onboard("123456").get()
        val feed = feed(AppFlow.awaitScreen<MainFragment>(activity))
        // The new wallet's wallets, Ethereum's among them.
        val eth = AppFlow.storedWallet<EvmBlockRecord>("eth")
        val stored = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().size
        // Waits until every stored wallet has its row, so send starts from a loaded feed.
        AppFlow.idleUntil { rows(feed).filterIsInstance<WalletItem>().mapNotNull { it.wallet }.size == stored }
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())

        // startSend opens the scanner, and accepting a value into its scanned relay delivers a
        // code as a scan would.
        feed.startSend()
        // The code is 0x followed by 40 hex digits, an Ethereum-style address.
        AppFlow.awaitScreen<QrScannerFragment>(activity).presentationModel.scanned.accept("0x" + "ab".repeat(20))

        val send = AppFlow.awaitScreen<SendFragment>(activity)
        // The send screen's args name the Ethereum wallet, chosen from the scanned code's format.
        assertEquals(eth.walletId, send.requireArguments().getParcelable("ARGS", SendArgs::class.java)!!.walletId)
    }
}
