/*
 * Runs the import flow from the first launch: LoginFragment's import link opens
 * WalletSetupFragment, the phrase is typed into its input, and the primary button submits it. The
 * credential store is checked directly to see whether a credential was written, and the PIN screen
 * appearing marks a phrase that was accepted. The last test continues through the PIN, the bottom
 * navigation, the Tron wallet screen and a price alert, whose request is read back from the
 * ApiServer.
 */
package walletsetup

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.alerts.edit.PriceAlertFragment
import app.bottomnav.MainFragment
import app.settings2.SettingsFragment
import app.home.ui.MainFeedFragment
import app.ui.binding2.RecyclerBinding
import app.wallet.ui2.WalletFragment
import app.brarenia.BrareNiaFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.settings.alertsettings.AlertSettingsFragment
import items.WalletItem
import loginscreen.LoginFragment
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.ApiServer
import testing.AppFlow
import testing.ScreenHost

/**
 * Importing: a typed recovery phrase is checked (words, checksum) before its wallet is stored; the
 * imported wallet is the selected one and has a wallet of each asset of the server's list the device makes.
 */
@RunWith(RobolectricTestRunner::class)
class ImportWalletTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server,
     * which tearDown closes.
     */
    private val server = ApiServer()

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun openImport(activity: io.noone.androidwallet.ui.mainscreen.MainActivity): WalletSetupFragment {
        val welcome = AppFlow.awaitScreen<LoginFragment>(activity)
        AppFlow.click(welcome.requireView().findViewById(R.id.importWalletText))
        // The screen type, WalletSetupFragment, is inferred from the function's return type.
        return AppFlow.awaitScreen(activity)
    }

    @Test
    fun aValidPhraseIsStoredAndThePinComesNext() {
        val activity = AppFlow.launch().get()
        val setup = openImport(activity)

        // The literal backslash-n becomes a real newline, so the input mixes outer spaces, a
        // capital letter and a line break; the assertion below expects the stored phrase as
        // lowercase words joined by single spaces.
        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText("  Abandon abandon abandon abandon abandon abandon\\nabandon abandon abandon abandon abandon about ".replace("\\n", "\n"))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))

        AppFlow.awaitScreen<SetPinFragment>(activity)
        // single() also checks that exactly one credential was written.
        val stored = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single()
        assertEquals(List(11) { "abandon" }.plus("about").joinToString(" "), stored.mnemonic)
    }

    @Test
    fun aPhraseWithAWrongChecksumIsRefused() {
        val activity = AppFlow.launch().get()
        val setup = openImport(activity)

        // These are twelve valid words whose checksum does not match, so valid words alone are not
        // enough to pass.
        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText(List(12) { "abandon" }.joinToString(" "))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))
        AppFlow.idleUntil { setup.requireView().findViewById<TextView>(R.id.walletSetupError).isVisible }

        assertTrue(setup.requireView().findViewById<TextView>(R.id.walletSetupError).isVisible)
        // A refused phrase keeps the setup screen on top and writes no credential.
        assertTrue(AppFlow.screen(activity) is WalletSetupFragment)
        assertTrue(App.appComponent.credentialStoreProvider.get().credentials().blockingGet().isEmpty())
    }

    /**
     * The funded phrase's wallet, imported, is named in More's header and takes its price alert under its id; Home
     * opens its Tron wallet with the ledger's balances.
     */
    @Test
    fun theImportedWalletIsSelectedAndItsTronWalletShowsTheLedgersBalances() {
        val activity = AppFlow.launch().get()
        val setup = openImport(activity)
        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText(List(11) { "abandon" }.plus("about").joinToString(" "))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))
        val setPin = AppFlow.awaitScreen<SetPinFragment>(activity)
        // The PIN is typed twice, once to set it and once to confirm it, before the main screen
        // appears.
        AppFlow.typePin(setPin, "123456")
        AppFlow.typePin(setPin, "123456")
        val home = AppFlow.awaitScreen<MainFragment>(activity)
        // The credential's userId is the wallet id that the price alert request path must carry
        // later.
        val walletId = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().userId

        // More's header names the wallet (the setup's default name).
        AppFlow.click(home.requireView().findViewById(R.id.nav_more))
        AppFlow.idleUntil { (home.currentFragment() as? SettingsFragment)?.view != null }
        val header = (home.currentFragment() as SettingsFragment).binding.selectedAccountName
        AppFlow.idleUntil { header.text.isNotEmpty() }
        assertEquals("My wallet", header.text.toString())
        AppFlow.click(home.requireView().findViewById(R.id.nav_home))

        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val feed = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        // This is a lambda so the index is looked up again on every poll while the feed's list
        // fills in; it stays -1 until a TRX wallet row exists.
        val tron = { feed.getAdapter().currentList.indexOfFirst { it is WalletItem && it.ticker == "TRX" } }
        AppFlow.idleUntil { tron() >= 0 }
        AppFlow.click(ScreenHost.row(feed.viewBinding.rvMainFeed, tron()))
        val wallet = AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding
        // Reads every row's balance text afresh on each call, for the same reason.
        val balances = { (0 until wallet.recyclerView.adapter!!.itemCount).map { ScreenHost.row(wallet.recyclerView, it).findViewById<TextView>(R.id.balance).text.toString() } }
        // ledger.json funds the phrase's Tron address with 100 TRX (and 12 USDT, a token the user adds: the wallet starts with the coins).
        AppFlow.idleUntil { balances() == listOf("100 TRX") }
        assertEquals(listOf("100 TRX"), balances())

        activity.handleNavigationMessage(MainMessage.OpenPriceAlerts)
        val alerts = AppFlow.awaitScreen<AlertSettingsFragment>(activity)
        AppFlow.click(alerts.binding.alertSettingsAdd)
        // The coin selector is added to the activity's fragment manager under this tag, not to the
        // alerts screen's.
        val selector = activity.supportFragmentManager.findFragmentByTag("MarketBrareNiaDialog") as BrareNiaFragment
        val coins = selector.binding.list
        AppFlow.idleUntil { (coins.adapter?.itemCount ?: 0) > 0 }
        selector.binding.search.setText("bitcoin")
        // Searching for bitcoin must narrow the list to a single row, and that row is the one
        // clicked.
        AppFlow.idleUntil { coins.adapter!!.itemCount == 1 }
        AppFlow.click(ScreenHost.row(coins, 0))
        val form = AppFlow.awaitScreen<PriceAlertFragment>(activity)
        form.binding.includedBinding.root.findViewById<EditText>(R.id.et_alert_price).setText("70000")
        AppFlow.click(form.binding.button)
        AppFlow.awaitScreen<AlertSettingsFragment>(activity)
        // sent() is wrapped in runCatching, so the wait ends once the request has reached the
        // server; the path carries the imported wallet's id.
        AppFlow.idleUntil { runCatching { server.sent("POST /wallets/$walletId/price-alerts") }.isSuccess }
        // The price is sent as a JSON string, "70000" in quotes, not as a number.
        assertTrue(server.sent("POST /wallets/$walletId/price-alerts").contains("\"target_price\":\"70000\""))
    }
}
