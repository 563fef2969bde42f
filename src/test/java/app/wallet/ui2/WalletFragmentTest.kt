/*
 * Tests the wallet screen for an Ethereum wallet and for a Bitcoin wallet. The first test stores
 * an ETH wallet and a USDT token, opens the screen by navigation message, and polls the recycler
 * until both rows bind before reading their titles and formatted balances. The second test goes
 * from Home's Bitcoin row to the wallet screen and its Send, and closes the scanner once. It then
 * uses the local sendsFrom to tap a Send, feed the scanner a payment link and read which wallet
 * the send screen picked. It does this from the wallet screen and again from the asset screen
 * reached through the wallet's first row.
 */
package app.wallet.ui2

import android.view.View
import android.widget.TextView
import addresses.AddressType
import app.assetdetail.AssetFragment
import app.bottomnav.MainFragment
import app.home.ui.MainFeedFragment
import app.send2.SendFeeChoiceTest
import app.send2.SendFragment
import app.ui.binding2.RecyclerBinding
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.storage.EvmBlockRecord
import com.google.mlkit.common.sdkinternal.MlKitContext
import app.wallet.storage.EvmErc20Token
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import items.WalletItem
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scanner.QrScannerFragment
import testing.AppFlow
import testing.ScreenHost
import testing.SendSteps
import testing.StoredAssets
import java.math.BigInteger

/** The wallet screen (on WalletViewModel2): the wallet's name, and its assets, the wallet then the tokens on its chain; its Send. */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    /**
     * Each test makes its own fresh install, and this removes it.
     */
    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun theWalletScreenListsTheWalletsAssets() {
        AppFlow.freshInstall()
        val credential = StoredAssets.credential().toLong()
        // 10^18 at 18 decimals is one whole ETH, which is shown as "1 ETH".
        val eth = EvmBlockRecord(credential, "0x1", BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        // 12,500,000 at 6 decimals formats as "12.5 USDT". The token carries the ETH record's
        // "eth-1".
        val usdt = EvmErc20Token(credential, "0x2", BigInteger.valueOf(12_500_000), 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1")
        val wallets = App.appComponent.walletEntityDaoProvider.get()
        wallets.insert(eth).andThen(wallets.insert(usdt)).blockingAwait()
        val activity = AppFlow.launch().get()

        activity.handleNavigationMessage(MainMessage.OpenWallet("eth-1"))
        val binding = AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding
        // Rows bind later than the screen appears, so reading them before the count reaches 2
        // could find fewer.
        AppFlow.idleUntil { binding.recyclerView.adapter!!.itemCount == 2 }
        val rows = (0 until 2).map { ScreenHost.row(binding.recyclerView, it) }
        assertEquals("Ethereum", binding.title.text.toString())
        assertEquals(listOf("Ethereum", "Tether"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf("1 ETH", "12.5 USDT"), rows.map { it.findViewById<TextView>(R.id.balance).text.toString() })
    }

    /**
     * Home's Bitcoin row opens its wallet screen, whose Send (tapped again after the scanner is closed) starts
     * the send from that wallet, and so does the Send of its asset's screen (the wallet's row there).
     */
    @Test
    fun theWalletScreenAndItsAssetsScreenSendFromTheWallet() {
        AppFlow.freshInstall()
        // 150,500 at 8 decimals is 0.001505 BTC, the text the asset screen is later awaited to
        // show.
        val btc = BitcoinWallet(StoredAssets.credential(), AddressType.P2WPKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(150_500), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin")
        SendSteps.store(btc)
        // Clears the io scheduler override, so io work runs on RxJava's own io threads. This is
        // why every later check polls with idleUntil.
        RxJavaPlugins.setIoSchedulerHandler(null)
        val activity = AppFlow.finishOnboarding("123456").get()
        // Initialized before any scanner screen opens, since each Send below opens one.
        MlKitContext.initializeIfNeeded(activity.application)
        val home = AppFlow.awaitScreen<MainFragment>(activity)
        // The tab's view must exist before the cast and the adapter reads below.
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val feed = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        // A lambda, so the BTC row's index is looked up again once the feed list fills or changes.
        val row = { feed.getAdapter().currentList.indexOfFirst { it is WalletItem && it.ticker == "BTC" } }
        AppFlow.idleUntil { row() >= 0 }
        AppFlow.click(ScreenHost.row(feed.viewBinding.rvMainFeed, row()))
        val walletSend = { (AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding).send }
        // The first Send opens the scanner, which is closed without scanning; sendsFrom then taps
        // Send a second time.
        AppFlow.click(walletSend())
        AppFlow.click(AppFlow.awaitScreen<QrScannerFragment>(activity).binding.closeButton)
        fun sendsFrom(send: View): String? {
            AppFlow.click(send)
            // A scanned payment link for 0.0001 BTC takes the scanner on to the send screen.
            AppFlow.awaitScreen<QrScannerFragment>(activity).presentationModel.scanned.accept("bitcoin:${SendFeeChoiceTest.RECIPIENT}?amount=0.0001")
            val screen = AppFlow.awaitScreen<SendFragment>(activity)
            // The send screen's wallet is set after the screen appears, so it is polled before
            // being read.
            AppFlow.idleUntil { screen.sendPm.state.wallet.value != null }
            return screen.sendPm.state.wallet.value?.id
        }
        assertEquals(btc.id, sendsFrom(walletSend()))

        // Back leaves the send screen for the wallet screen, whose list is awaited anew.
        activity.onBackPressed()
        val assets = (AppFlow.awaitScreen<WalletFragment>(activity).viewBinding as RecyclerBinding).recyclerView
        AppFlow.idleUntil { (assets.adapter?.itemCount ?: 0) > 0 }
        // Row 0 is the wallet's own row, and it opens the asset screen.
        AppFlow.click(ScreenHost.row(assets, 0))
        val asset = AppFlow.awaitScreen<AssetFragment>(activity).binding
        // The wallet's balance shows once the screen has its wallet.
        AppFlow.idleUntil { (asset.recyclerView.adapter?.itemCount ?: 0) > 1 &&
            ScreenHost.row(asset.recyclerView, 1).findViewById<TextView>(R.id.asset_row_title).text.toString() == "0.001505 BTC" }
        // The asset screen's Send must pick the same Bitcoin wallet as the wallet screen's Send.
        assertEquals(btc.id, sendsFrom(asset.send))
    }
}
