/*
 * Robolectric tests of DalreNorFragment as MainActivity shows it in the persistent sheet
 * container. One test stores an extra Bitcoin wallet and opens the wallets selector over the coin
 * wallet's screen. It filters by search and checks that the pick retitles the wallet screen and
 * closes the sheet. The other opens the sheet from wallet import, where it lists every coin of the
 * server's list. It checks that the picked coin names the wallet and the new credential, and that
 * the coin gets its own stored wallet.
 */
package app.balances

import android.widget.TextView
import app.wallet.bitcoin.BitcoinWallet
import app.wallet7.RippleWallet
import kotlinx.coroutines.runBlocking
import app.wallet.ui2.WalletFragment
import app.ui.binding2.RecyclerBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.SelectorType
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import walletsetup.WalletSetupFragment
import walletsetup.WalletSetupType
import java.math.BigInteger

/** The wallets selectors MainActivity opens (DalreNorFragment in the first sheet). */
@RunWith(RobolectricTestRunner::class)
class DalreNorFragmentTest {

    /**
     * Each test does its own freshInstall; the uninstall runs after either.
     */
    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * The sheet is added asynchronously, so this waits until the container holds a
     * DalreNorFragment with a binding before returning it.
     */
    private fun openWalletsSelector(activity: MainActivity): DalreNorFragment {
        activity.handleNavigationMessage(MainMessage.OpenWalletsSelector(SelectorType(SelectorType.Items.WALLETS, MainMessage.Target.WALLET)))
        AppFlow.idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as? DalreNorFragment)?.binding != null }
        return activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as DalreNorFragment
    }

    /**
     * Reads the label of every adapter position, in order.
     */
    private fun labels(selector: DalreNorFragment): List<String> {
        val list = selector.binding!!.list
        return (0 until list.adapter!!.itemCount).map { ScreenHost.row(list, it).findViewById<TextView>(R.id.selector_row_label).text.toString() }
    }

    @Test
    fun aWalletFoundBySearchAndPickedIsShownOnTheWalletScreen() {
        AppFlow.freshInstall()
        val credential = StoredAssets.credential()
        // A second Bitcoin wallet, Savings, with id savings-1 and balance 1,000,000. It is
        // inserted before launch so the selector sees it from the start.
        val savings = BitcoinWallet(
            credential, addresses.AddressType.P2PKH, 8, "Savings", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 1, 0L, 0, 0, "", "savings-1", "bitcoin"
        )
        App.appComponent.walletEntityDaoProvider.get().insert(savings).blockingAwait()
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenWallet(StoredAssets.coinWalletId()))
        val title = (AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding).title
        AppFlow.idleUntil { title.text == "Bitcoin" }

        val selector = openWalletsSelector(activity)
        // Three entries: the coin wallets Bitcoin and Ethereum, plus Savings.
        AppFlow.idleUntil { labels(selector).size == 3 }
        assertEquals(listOf("Bitcoin", "Ethereum", "Savings"), labels(selector))
        // SAV in capitals still finds Savings, so the filter ignores case.
        selector.binding!!.search.setText("SAV")
        AppFlow.idleUntil { labels(selector).size == 1 }
        assertEquals(listOf("Savings"), labels(selector))
        AppFlow.click(ScreenHost.row(selector.binding!!.list, 0))

        AppFlow.idleUntil { title.text == "Savings" }
        assertEquals("Savings", title.text.toString())
        // Picking a wallet removes the sheet.
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment))
    }

    @Test
    fun aCoinWithoutAWalletPickedInTheSheetNamesTheWalletTheSetupCreates() {
        AppFlow.freshInstall()
        // The stored wallet, of the server's Bitcoin and Ethereum, keeps the server's asset list (market.json's) in its assets table.
        StoredAssets.credential(StoredAssets.serverList().filter { it.id == "btc" || it.id == "eth" })
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(MainMessage.OpenWalletSetup(WalletSetupType.IMPORT, null))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        AppFlow.click(setup.binding.chooseWalletButton)

        val sheet = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as DalreNorFragment
        // Only btc and eth were stored, yet the sheet lists all eight coins of the server list.
        AppFlow.idleUntil { labels(sheet).size == 8 }
        assertEquals(listOf("Bitcoin", "Ethereum", "BNB", "Solana", "XRP", "TRON", "Toncoin", "Litecoin"), labels(sheet))
        // Position 4 is XRP in the order asserted above.
        AppFlow.click(ScreenHost.row(sheet.binding!!.list, 4))
        assertEquals("XRP", setup.binding.walletText.text.toString())

        setup.binding.phraseInput.setText("legal winner thank year wave sausage worth useful legal winner thank yellow")
        AppFlow.click(setup.binding.primaryButton)
        val store = App.appComponent.credentialStoreProvider.get()
        // Importing adds a second credential, named after the picked coin, next to the existing
        // Main.
        AppFlow.idleUntil { store.credentials().blockingGet().size == 2 }
        assertEquals(listOf("Main", "XRP"), store.credentials().blockingGet().map { it.alias })
        // The coin picked gets its wallet beside the new wallet's Bitcoin and Ethereum ones.
        val xrp = { runBlocking { App.appComponent.walletEntityDaoProvider.get().all() }.filterIsInstance<RippleWallet>() }
        // all is suspending, so the xrp lambda wraps it in runBlocking to poll it here.
        AppFlow.idleUntil { xrp().isNotEmpty() }
        assertEquals(listOf("xrp"), xrp().map { it.assetId })
    }
}
