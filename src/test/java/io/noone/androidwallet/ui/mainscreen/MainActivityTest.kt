package io.noone.androidwallet.ui.mainscreen

import android.widget.EditText
import app.market.MarketFragment
import app.ui.rows.ItemListRowBinding
import app.wallet.bitcoin.BitcoinWallet
import com.google.gson.JsonParser
import app.bottomnav.MainFragment
import app.home.ui.MainFeedFragment
import items.WalletItem
import io.noone.androidwallet.R
import loginscreen.LoginFragment
import loginscreen.TiltShadowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.AppFlow
import testing.ScreenHost
import walletsetup.WalletSetupFragment
import java.io.File
import java.math.BigInteger

/**
 * The start: MainActivity as the launcher starts it, on a fresh install, against the app's server on
 * this machine (stubs/server, started before the tests by testing.AppServerListener). A wallet
 * imported from the phrase whose first Bitcoin address ledger.json funds shows that balance, and the
 * market loads the server's coins.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun anImportedFundedWalletShowsItsBalanceAndTheMarketLoads() {
        val funded = JsonParser.parseString(File("stubs/server/ledger.json").readText()).asJsonObject
            .getAsJsonObject("funds").getAsJsonObject("btc").getAsJsonArray(ADDRESS).sumOf { it.asLong }.toBigInteger()
        val activity = AppFlow.launch().get()
        assertTrue(AppFlow.screen(activity) is TiltShadowFragment)

        AppFlow.click(AppFlow.awaitScreen<LoginFragment>(activity).requireView().findViewById(R.id.importWalletText))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput).setText(PHRASE)
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))
        val setPin = AppFlow.awaitScreen<SetPinFragment>(activity)
        AppFlow.typePin(setPin, "123456")
        AppFlow.typePin(setPin, "123456")
        val home = AppFlow.awaitScreen<MainFragment>(activity)

        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val feed = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        fun shown(): BigInteger? = feed.getAdapter().currentList.filterIsInstance<WalletItem>()
            .map { it.wallet }.filterIsInstance<BitcoinWallet>().singleOrNull()?.availableBalance
        // The row's amount comes with the wallet's balance item, which may follow the wallet's own sync.
        AppFlow.idleUntil { shown() == funded && feed.getAdapter().currentList.filterIsInstance<WalletItem>().any { it.wallet is BitcoinWallet && it.coinBalance == "0.001505" } }
        assertTrue(funded.signum() > 0)
        assertEquals(funded, shown())
        // Its row reads the coin's name, then its amount with the ticker: no chain code squeezes them (a coin needs none).
        val rows = generateSequence(listOf(feed.requireView())) { views -> views.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
            .flatten().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        val row = ScreenHost.row(rows, feed.getAdapter().currentList.indexOfFirst { (it as? WalletItem)?.wallet is BitcoinWallet })
        assertEquals(listOf("Bitcoin", "0.001505 BTC", false), listOf(row.findViewById<android.widget.TextView>(R.id.chain_text_main).text.toString(),
            row.findViewById<android.widget.TextView>(R.id.tv_amount_and_ticker).text.toString(), row.findViewById<android.view.View>(R.id.ellipsize).visibility == android.view.View.VISIBLE))

        AppFlow.click(home.requireView().findViewById(R.id.nav_market))
        fun firstCoin() = (home.currentFragment() as? MarketFragment)?.binding?.rvContent
            ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let { ItemListRowBinding.bind(ScreenHost.row(it, 0)).tvTitle.text.toString() }
        AppFlow.idleUntil { firstCoin() == "Bitcoin" }
        assertEquals("Bitcoin", firstCoin())
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        /** The phrase's first BIP-84 address. */
        const val ADDRESS = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
    }
}
