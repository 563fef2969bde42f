package app.assetdetail

import android.view.View
import android.widget.TextView
import app.wallet.CallerType
import app.wallet.bitcoin.BitcoinWallet
import assetinfo.AssetInfoDialog
import assetoptions.AssetOptionsDialog
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.AppFlow
import testing.ScreenHost
import java.math.BigInteger

/**
 * From MainActivity, the asset screen shows the asset, its wallet's balance and the balance's
 * worth at the server's price; a pull shows the balance the server now gives; the info row opens the
 * asset's info, which its close button closes; the options of a coin offer adding a token.
 */
@RunWith(RobolectricTestRunner::class)
class AssetFragmentTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    /** The BTC proxy's one unspent output, of [satoshi], for the wallet's address. */
    private fun answerOutputs(satoshi: Long) = server.answer(
        "POST /proxy/btc/all",
        """{"utxos":[{"txid":"aa01","vout":0,"value":$satoshi,"address":"a","script":"00","height":820000}]}"""
    )

    @Test
    fun anAssetShowsItsBalanceAndWorthARefreshedBalanceInfoAndOptions() {
        answerOutputs(1_000_000)
        val activity = AppFlow.onboard("123456").get()
        AppFlow.idleUntil { AppFlow.storedWallet<BitcoinWallet>().availableBalance == BigInteger.valueOf(1_000_000) }

        activity.handleNavigationMessage(MainMessage.OpenAsset("btc"))
        val screen = AppFlow.awaitScreen<AssetFragment>(activity)
        val list = screen.binding!!.recyclerView
        fun text(position: Int, id: Int) =
            if ((list.adapter?.itemCount ?: 0) <= position) "" else ScreenHost.row(list, position).findViewById<TextView>(id).text.toString()
        // market.json's Bitcoin is at 60000 US dollars.
        AppFlow.idleUntil { text(1, R.id.asset_row_value) == "$600.00" }
        assertEquals("Bitcoin", text(0, R.id.asset_row_title))
        assertEquals("0.01 BTC", text(1, R.id.asset_row_title))
        assertEquals("$600.00", text(1, R.id.asset_row_value))

        answerOutputs(2_500_000)
        screen.onRefresh(CallerType.PULL_TO_REFRESH)
        AppFlow.idleUntil { text(1, R.id.asset_row_title) == "0.025 BTC" }
        assertEquals("0.025 BTC", text(1, R.id.asset_row_title))
        assertEquals("$1500.00", text(1, R.id.asset_row_value))

        AppFlow.click(ScreenHost.row(list, 0))
        val info = activity.supportFragmentManager.findFragmentByTag(AssetInfoDialog::class.java.name) as AssetInfoDialog
        assertEquals("Bitcoin", info.binding.assetInfoName.text.toString())
        assertEquals("BTC", info.binding.assetInfoTicker.text.toString())
        assertEquals(View.GONE, info.binding.assetInfoContract.visibility)
        AppFlow.click(info.binding.assetInfoClose)
        assertTrue(info.isRemoving || !info.isAdded)

        AppFlow.click(ScreenHost.row(list, 4))
        val options = activity.supportFragmentManager.findFragmentByTag(AssetOptionsDialog::class.java.name) as AssetOptionsDialog
        assertEquals(View.VISIBLE, options.binding.assetOptionsAddToken.visibility)
        assertEquals(View.GONE, options.binding.assetOptionsTron.visibility)
        // The dialog is wide enough for its rows' words (at least 280 dp).
        AppFlow.idleUntil { options.binding.root.width > 0 }
        assertTrue(options.binding.root.width >= 280 * options.resources.displayMetrics.density)
    }

    /** A new user's wallet's assets, Bitcoin and Ethereum, are each shown with the server's price (market.json's). */
    @Test
    fun aNewWalletsAssetsShowTheServersPrices() {
        val activity = AppFlow.onboard("123456").get()
        val shown = listOf("btc", "eth").map { id ->
            val previous = AppFlow.screen(activity)
            activity.handleNavigationMessage(MainMessage.OpenAsset(id))
            AppFlow.idleUntil { AppFlow.screen(activity) !== previous }
            val list = AppFlow.awaitScreen<AssetFragment>(activity).binding!!.recyclerView
            fun text(position: Int, view: Int) =
                if ((list.adapter?.itemCount ?: 0) <= position) "" else ScreenHost.row(list, position).findViewById<TextView>(view).text.toString()
            AppFlow.idleUntil { text(2, R.id.asset_row_value).isNotEmpty() }
            text(0, R.id.asset_row_title) + " " + text(2, R.id.asset_row_value)
        }
        assertEquals(listOf("Bitcoin $60000", "Ethereum $3000"), shown)
    }
}
