/*
 * Checks the Tron resources screen two ways. The first stores a Tron Account in the wallet cache
 * and shows ResourcesFragment for tron-1 directly. It checks the energy and bandwidth rows'
 * amounts, progress and frozen TRX, and that Back posts MainMessage.Back. The second installs the
 * app with a Tron asset and waits on Home until the TRX wallet has a positive netTotal. It taps
 * through the feed row, the wallet, the asset screen's row 4 and the options dialog's Tron entry,
 * compares the screen's numbers with the server's ledger, and opens the memo from row 2.
 */
package resources

import android.widget.ProgressBar
import android.widget.TextView
import app.assetdetail.AssetFragment
import app.home.ui.MainFeedFragment
import app.ui.binding2.RecyclerBinding
import app.wallet.tron.Account
import app.wallet.ui2.WalletFragment
import assetoptions.AssetOptionsDialog
import dialogs.InfoDialog
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenTronResourcesBinding
import java.math.BigInteger
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import tron.TronWalletArgs

/**
 * The Tron wallet's energy and bandwidth, what is left of each and the TRX frozen for it; from Home, as the
 * Tron node gives them, and the memo row shows the screen's memo.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    @Test
    fun showsEnergyAndBandwidthOfTheTronWallet() {
        // The values the assertions trace: 400 and 100 give energy 100 / 400, the two 1500s give
        // bandwidth at 100%, and 2500000 and 1000000 at 6 decimals give 2.5 and 1 TRX frozen.
        val tron = Account(
            1, BigInteger.TEN, BigInteger("5000000"), 0, "trx", 0L, "tron-1",
            BigInteger.valueOf(400), BigInteger.valueOf(100), BigInteger.valueOf(1500), BigInteger.valueOf(1500),
            BigInteger("2500000"), BigInteger("1000000")
        )
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        // blockingAwait makes the account exist in the cache before the screen reads tron-1.
        App.appComponent.walletCacheProvider.get().insert(tron).blockingAwait()

        val screen = ScreenHost.show(ResourcesFragment().apply {
            // The screen finds its wallet by the id in TronWalletArgs under args_wallet, tron-1 as
            // inserted above.
            arguments = androidx.core.os.bundleOf("args_wallet" to TronWalletArgs("tron-1"))
        })
        val list = (screen.binding as ScreenTronResourcesBinding).recyclerView

        val energy = ScreenHost.row(list, 0)
        assertEquals(screen.getString(R.string.resources_energy_title), energy.findViewById<TextView>(R.id.resource_title).text.toString())
        assertEquals("100 / 400", energy.findViewById<TextView>(R.id.resource_amount).text.toString())
        // Progress is 100 / 400 = 25 percent.
        assertEquals(25, energy.findViewById<ProgressBar>(R.id.resource_progress).progress)
        assertEquals(screen.getString(R.string.resources_balance_format, "2.5", "TRX"),
            energy.findViewById<TextView>(R.id.resource_balance).text.toString())
        val bandwidth = ScreenHost.row(list, 1)
        // The two 1500s give 1500 / 1500 = 100 percent.
        assertEquals(100, bandwidth.findViewById<ProgressBar>(R.id.resource_progress).progress)
        assertEquals(screen.getString(R.string.resources_balance_format, "1", "TRX"),
            bandwidth.findViewById<TextView>(R.id.resource_balance).text.toString())

        (screen.binding as ScreenTronResourcesBinding).widgetTitle.backButton.performClick()
        ScreenHost.idle()
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    /** Home, TRON, TRON, Options, Energy and bandwidth: the resources the stand-in's node gives from its ledger; the memo row opens the memo. */
    @Test
    fun homesTronWalletShowsTheResourcesTheNodeGivesAndItsMemo() {
        AppFlow.freshInstall()
        // A local server for this test only, closed in the finally block.
        val server = ApiServer()
        try {
            val tron = assets.Asset("tron", "Tron", "TRX", 6, assets.Asset.Type.TRON, asset.AssetCategory.WALLET, asset.Network.TRX, "tron", null, null, null, "", "", "", "")
            // The credential gets the usual coins plus Tron, so Home lists a TRX wallet.
            StoredAssets.credential(StoredAssets.COINS + tron)
            val activity = AppFlow.finishOnboarding("123456").get()
            val home = AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity)
            // The wallet tab's fragment is created lazily, so the test waits until its view
            // exists.
            AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
            val feed = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
            // A lambda so the row index is looked up again after the feed list changes.
            val row = { feed.getAdapter().currentList.indexOfFirst { it is items.WalletItem && it.ticker == "TRX" } }
            // A positive netTotal in the stored account shows the resources have come back from
            // the server before the screens are opened.
            AppFlow.idleUntil { row() >= 0 && AppFlow.storedWallet<Account>().netTotal.signum() > 0 }
            AppFlow.click(ScreenHost.row(feed.viewBinding.rvMainFeed, row()))
            AppFlow.click(ScreenHost.row((AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding).recyclerView, 0))
            // Row 4 of the asset screen opens the options dialog, found below by its class name
            // tag.
            AppFlow.click(ScreenHost.row(AppFlow.awaitScreen<AssetFragment>(activity).binding!!.recyclerView, 4))
            AppFlow.click((activity.supportFragmentManager.findFragmentByTag(AssetOptionsDialog::class.java.name) as AssetOptionsDialog).binding.assetOptionsTron)
            val screen = AppFlow.awaitScreen<ResourcesFragment>(activity)
            val list = (screen.binding as ScreenTronResourcesBinding).recyclerView
            // Reads the text of view [id] in the list's row at [position].
            fun text(position: Int, id: Int) = ScreenHost.row(list, position).findViewById<TextView>(id).text.toString()

            // ledger.json: 50 TRX frozen for energy (10 a TRX), 130 used; 2 TRX for bandwidth (1 a TRX) over the free 600, 268 used.
            assertEquals(listOf("370 / 500", screen.getString(R.string.resources_balance_format, "50", "TRX")),
                listOf(text(0, R.id.resource_amount), text(0, R.id.resource_balance)))
            // Energy: 50 × 10 = 500 and 500 − 130 = 370 left; bandwidth: 600 + 2 × 1 = 602 and 602
            // − 268 = 334 left; each balance line shows the TRX frozen.
            assertEquals(listOf("334 / 602", screen.getString(R.string.resources_balance_format, "2", "TRX")),
                listOf(text(1, R.id.resource_amount), text(1, R.id.resource_balance)))
            // Row 2 is the memo row, and tapping it opens an InfoDialog tagged with its class
            // name.
            AppFlow.click(ScreenHost.row(list, 2))
            val memo = activity.supportFragmentManager.findFragmentByTag(InfoDialog::class.java.name) as InfoDialog
            assertEquals(listOf(screen.getString(R.string.resources_memo), screen.getString(R.string.resources_memo_text)),
                listOf(memo.binding.infoTitle.text.toString(), memo.binding.infoText.text.toString()))
        } finally {
            // The server is closed before the install is removed, even when an assertion fails.
            server.close()
            AppFlow.uninstall()
        }
    }
}
