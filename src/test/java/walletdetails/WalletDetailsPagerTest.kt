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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import java.math.BigInteger
import walletinfo.WalletInfoFragment

/** A wallet's details (the first commit's pager) show its address and balance; its Bitcoin-like configuration sets the address type; Tron's configuration is saved; an XRP wallet's deactivate opens the account's deletion. */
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
    fun anXrpWalletsDeactivateOpensTheAccountsDeletion() {
        val activity = AppFlow.onboard("123456").get()
        val asset = Asset("ripple", "XRP", "XRP", 6, Asset.Type.NO_ASSET, AssetCategory.WALLET, Network.RIPPLE, null, null, null, null, "", "", "", "")
        val wallet = RippleWallet.Factory.create(0, asset)
        App.appComponent.walletEntityDaoProvider.get().insert(wallet).blockingAwait()
        activity.handleNavigationMessage(SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId))
        val pager = AppFlow.awaitScreen<WalletDetailsPagerFragment>(activity)
        AppFlow.idleUntil { pager.binding.ivDeactivate.isShown }
        AppFlow.click(pager.binding.ivDeactivate)
        assertEquals("ripple", AppFlow.awaitScreen<DeleteAccountFragment>(activity).requireArguments().getString("assetId"))
    }
}
