package walletdetails

import android.widget.TextView
import app.exchange.BitcoinLikeConfigurationFragment
import app.wallet.tron.Account
import app.wallet.trx.TrxWalletConfigurationDialog
import app.walletdetails.WalletDetailsPagerFragment
import app.wallet7.RippleWallet
import asset.AssetCategory
import asset.Network
import assets.Asset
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
import testing.call
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.shadows.ShadowDialog
import java.math.BigInteger
import walletinfo.WalletInfoFragment

/** A wallet's details (the first commit's pager) show its address and balance; its Bitcoin-like configuration sets the address type; Tron's configuration is saved; an XRP wallet's deactivate deletes the account and goes back. */
@RunWith(RobolectricTestRunner::class)
class WalletDetailsPagerTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun detailsShowAddressAndBalanceAndConfigureTheAddressType() {
        val activity = AppFlow.onboard("123456").get()
        val wallet = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().first { it.family == Network.BTC_SEGWIT }
        activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId))
        val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
        pager.binding.tabLayout.getTabAt(1)!!.select()
        AppFlow.idleUntil { (pager.getVisibleFragment() as? WalletInfoFragment)?.view?.findViewById<TextView>(R.id.walletDetailsAddress)?.text?.isNotEmpty() == true }
        val info = pager.getVisibleFragment()!!.requireView()
        assertEquals(wallet.address, info.findViewById<TextView>(R.id.walletDetailsAddress).text.toString())
        assertTrue(info.findViewById<TextView>(R.id.walletDetailsBalance).text.endsWith(wallet.shortName))

        AppFlow.click(pager.binding.btnWalletAction)
        AppFlow.idleUntil { (pager.childFragmentManager.findFragmentByTag("BtcWalletConfigurationDialog") as? BitcoinLikeConfigurationFragment)?.view != null }
        val dialog = pager.childFragmentManager.findFragmentByTag("BtcWalletConfigurationDialog") as BitcoinLikeConfigurationFragment
        dialog.binding.configurationSwitch.isChecked = true
        AppFlow.idleUntil { App.appComponent.dataStoreGatewayProvider.get().loadFlag() }
        assertTrue(App.appComponent.dataStoreGatewayProvider.get().loadFlag())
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
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun anXrpWalletsDeactivateDeletesTheAccountAndGoesBack() {
        val server = ApiServer()
        server.answer("GET /proxy/xrp/account", """{"balance":"25000000","sequence":100}""")
        server.answer("GET /proxy/xrp/ledger", """{"ledgerIndex":90000000}""")
        server.answer("POST /proxy/xrp/pushtx", """{"hash":"5A1E"}""")
        try {
            val activity = AppFlow.onboard("123456").get()
            val asset = Asset("ripple", "XRP", "XRP", 6, Asset.Type.NO_ASSET, AssetCategory.WALLET, Network.RIPPLE, null, null, null, null, "", "", "", "")
            val wallet = RippleWallet.Factory.create(0, asset)
            App.appComponent.walletEntityDaoProvider.get().insert(wallet).blockingAwait()
            activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId))
            val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
            AppFlow.idleUntil { pager.binding.ivDeactivate.isShown }
            AppFlow.click(pager.binding.ivDeactivate)
            val delete = AppFlow.awaitScreen<DeleteAccountFragment>(activity)
            // The ledger's answers arrive on I/O threads, as in the app.
            RxJavaPlugins.setIoSchedulerHandler(null)
            AppFlow.idleUntil { delete.binding.amountView.etCrypto.text.toString() == "24.800000" }
            delete.binding.addressView.etAddress.setText("rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe")
            AppFlow.click(delete.binding.btnConfirm)
            AppFlow.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            AppFlow.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

            assertSame(pager, AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity))
            assertTrue(server.requests().any { it.call == "POST /proxy/xrp/pushtx" })
        } finally {
            server.close()
        }
    }
}
