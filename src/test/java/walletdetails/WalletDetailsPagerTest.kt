/*
 * Drives the wallet details pager from MainActivity after a fresh install and onboarding with PIN
 * 123456, using the app component's repositories and DAOs as the source to check against. Each
 * test opens the pager with SettingsMessage.OpenWalletDetails. It then waits with idleUntil before
 * touching tabs, dialogs or action buttons, because these appear only after loading. The Bitcoin
 * and Tron tests find their configuration dialogs by tag in the pager's child fragment manager.
 * The XRP test runs against an ApiServer and goes through DeleteAccountFragment and its
 * confirmation dialog.
 */
package walletdetails

import android.widget.TextView
import app.exchange.BitcoinLikeConfigurationFragment
import app.wallet.tron.Account
import app.wallet.trx.TrxWalletConfigurationDialog
import app.walletdetails.WalletDetailsPagerFragment
import app.wallet7.RippleWallet
import asset.Network
import deleteaccount.DeleteAccountFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SettingsMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigInteger
import walletinfo.WalletInfoFragment

/** A wallet's details (the first commit's pager) show its address and balance; its Bitcoin-like configuration sets the address type; Tron's configuration is saved; an XRP wallet's deactivate deletes the account and goes back. */
@RunWith(RobolectricTestRunner::class)
class WalletDetailsPagerTest {

    /**
     * Each test starts from a fresh install and ends with an uninstall, so stored wallets and
     * flags do not carry over between tests.
     */
    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun detailsShowAddressAndBalanceAndConfigureTheAddressType() {
        val activity = AppFlow.onboard("123456").get()
        // The Transactions tab lists the wallet's own operations: the receipt of the wallet eth-1 is on its page only.
        AppFlow.historyWithAReceipt(activity)
        assertEquals(listOf("0xsender"), transactions(activity, "eth-1", "eth"))
        val wallet = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().first { it.family == Network.BTC_SEGWIT }
        // The Bitcoin SegWit wallet's page lists nothing, which shows the receipt is not listed
        // under another wallet.
        assertEquals(emptyList<String>(), transactions(activity, wallet.id, wallet.assetId))
        // The pager found here is the last one opened, the Bitcoin wallet's, which is why that
        // wallet's address is the one checked below.
        val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
        // Tab index 1 holds the WalletInfoFragment, and its address text fills in only after
        // loading, hence the wait.
        pager.binding.tabLayout.getTabAt(1)!!.select()
        AppFlow.idleUntil { (pager.getVisibleFragment() as? WalletInfoFragment)?.view?.findViewById<TextView>(R.id.walletDetailsAddress)?.text?.isNotEmpty() == true }
        val info = pager.getVisibleFragment()!!.requireView()
        assertEquals(wallet.address, info.findViewById<TextView>(R.id.walletDetailsAddress).text.toString())
        assertTrue(info.findViewById<TextView>(R.id.walletDetailsBalance).text.endsWith(wallet.shortName))

        AppFlow.click(pager.binding.btnWalletAction)
        // The dialog is added to the pager's child fragment manager under this tag, and its view
        // must exist before its binding is used.
        AppFlow.idleUntil { (pager.childFragmentManager.findFragmentByTag("BtcWalletConfigurationDialog") as? BitcoinLikeConfigurationFragment)?.view != null }
        val dialog = pager.childFragmentManager.findFragmentByTag("BtcWalletConfigurationDialog") as BitcoinLikeConfigurationFragment
        dialog.binding.configurationSwitch.isChecked = true
        // Turning the switch on saves the flag asynchronously, so the test waits for loadFlag() to
        // become true.
        AppFlow.idleUntil { App.appComponent.dataStoreGatewayProvider.get().loadFlag() }
        assertTrue(App.appComponent.dataStoreGatewayProvider.get().loadFlag())
    }

    /** The rows of the Transactions tab of the details of the wallet [walletId] ([assetId]), opened as More's wallet list opens them. */
    private fun transactions(activity: io.noone.androidwallet.ui.mainscreen.MainActivity, walletId: String, assetId: String): List<String> {
        activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(walletId, assetId))
        val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
        // The page tag joins both ids; for example, the first call above looks up
        // "transactions_eth-1_eth".
        val page = pager.childFragmentManager.findFragmentByTag("transactions_${walletId}_$assetId") as app.list.HistoryFragment
        // Rows are read only after the history model reports loaded; otherwise an empty list read
        // too early would pass the Bitcoin wallet's check.
        AppFlow.idleUntil { page.historyPm.loaded.value == true }
        return page.historyPm.rows.map { it.subtitle }
    }

    @Test
    fun tronsConfigurationIsSaved() {
        val activity = AppFlow.onboard("123456").get()
        val wallet = Account(0, BigInteger.ZERO, BigInteger.TEN, 1, "tron", 0, "tron-wallet", BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO)
        App.appComponent.walletEntityDaoProvider.get().insert(wallet).blockingAwait()
        activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId))
        val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
        AppFlow.idleUntil { pager.binding.btnWalletAction.isShown }
        AppFlow.click(pager.binding.btnWalletAction)
        AppFlow.idleUntil { (pager.childFragmentManager.findFragmentByTag("TrxWalletConfigurationDialog") as? TrxWalletConfigurationDialog)?.view != null }
        val dialog = pager.childFragmentManager.findFragmentByTag("TrxWalletConfigurationDialog") as TrxWalletConfigurationDialog
        dialog.binding.configurationSwitch.isChecked = false
        AppFlow.click(dialog.binding.confirmButton)
        assertFalse(App.appComponent.accountLinker.isTronEnabled)
        // Either the dismissal is under way or it has finished; both mean the confirm button
        // closed the dialog.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun anXrpWalletsDeactivateDeletesTheAccountAndGoesBack() {
        // The server is closed in finally, so a failed assertion does not leave it running into
        // later tests.
        val server = ApiServer()
        try {
            val activity = AppFlow.onboard("123456").get()
            // The ledger's answers arrive on I/O threads, as in the app.
            RxJavaPlugins.setIoSchedulerHandler(null)
            val wallet = AppFlow.storedWallet<RippleWallet>()
            server.credit("xrp", wallet.address, BigInteger.valueOf(25_000_000))
            // Syncing the stored wallet makes the app read its credited balance from the server.
            App.appComponent.walletRepositoryProvider.get().syncWallets(listOf(wallet), null)
            activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId))
            val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
            AppFlow.idleUntil { pager.binding.ivDeactivate.isShown }
            AppFlow.click(pager.binding.ivDeactivate)
            val delete = AppFlow.awaitScreen<DeleteAccountFragment>(activity)
            // The delete screen fills in the amount by itself once the balance arrives, so the
            // test waits for the exact six-decimal text; 24.8 × 0.52 = 12.896, which rounds to the
            // 12.90 asserted next.
            AppFlow.idleUntil { delete.binding.amountView.etCrypto.text.toString() == "24.800000" }
            // 24.8 XRP at the market's 0.52 USD.
            assertEquals("12.90", delete.binding.amountView.etFiat.text.toString())
            delete.binding.addressView.etAddress.setText("rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe")
            AppFlow.click(delete.binding.btnConfirm)
            AppFlow.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            AppFlow.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

            // The same pager instance is back on top, so the flow returns to the existing details
            // rather than opening new ones.
            assertSame(pager, AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity))
            // The server's balance for the address drops to zero, so the whole balance left the
            // account.
            assertEquals(BigInteger.ZERO, server.balance("xrp", wallet.address))
            // The outcome, with the transaction's hash, is told; the account, gone, is not offered for deletion again.
            assertTrue(ShadowToast.getTextOfLatestToast(), Regex("The account is deleted \\(transaction [0-9A-F]{64}\\)").matches(ShadowToast.getTextOfLatestToast()))
            AppFlow.idleUntil { !pager.binding.ivDeactivate.isShown }
            assertFalse(pager.binding.ivDeactivate.isShown)
        } finally {
            server.close()
        }
    }
}
