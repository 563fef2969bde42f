package walletsetup

import addresses.AddressType
import android.widget.EditText
import android.widget.TextView
import app.balances.DalreNorFragment
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.ltc.LtcWallet
import app.wallet.storage.EvmBlockRecord
import app.wallet.util.WalletUtils
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import kotlinx.coroutines.runBlocking
import loginscreen.LoginFragment
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setpin.SetPinFragment
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import wallet.Wallet

/**
 * Importing: the imported wallet's Bitcoin and EVM wallets receive on its seed's first BIP-84 and BIP-44 addresses;
 * a legacy Bitcoin or a Litecoin coin picked in the setup gets its wallet on the seed's first address of its kind.
 */
@RunWith(RobolectricTestRunner::class)
class ImportedWalletAddressTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun theImportedWalletsReceiveOnTheirSeedsFirstAddresses() {
        val activity = AppFlow.launch().get()
        AppFlow.click(AppFlow.awaitScreen<LoginFragment>(activity).requireView().findViewById(R.id.importWalletText))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        setup.requireView().findViewById<EditText>(R.id.walletSetupPhraseInput)
            .setText(List(11) { "abandon" }.plus("about").joinToString(" "))
        AppFlow.click(setup.requireView().findViewById(R.id.walletSetupPrimary))
        AppFlow.awaitScreen<SetPinFragment>(activity)

        val wallets = runBlocking { App.appComponent.walletEntityDaoProvider.get().all() }
        assertEquals("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu", wallets.filterIsInstance<BitcoinWallet>().single().address)
        // Its Ethereum wallet and its other EVM chain's (BNB) alike.
        assertEquals(listOf("0x9858EfFD232B4033E47d90003D41EC34EcaEda94"), wallets.filterIsInstance<EvmBlockRecord>().map { it.address }.distinct())
    }

    /**
     * Imports a second phrase with the coin [name] (of the id [id]) picked in the setup's sheet, a coin of the server's list
     * or, with its [family] given, one added to the assets table; gives the coin's wallets then stored.
     */
    private fun importPicking(id: String, name: String, family: String? = null): List<Wallet> {
        val credential = StoredAssets.credential()
        if (family != null) StoredAssets.add(credential, id, name, name, 8, "", family, "WALLET", 20)
        val activity = AppFlow.finishOnboarding("123456").get()
        activity.handleNavigationMessage(MainMessage.OpenWalletSetup(WalletSetupType.IMPORT, null))
        val setup = AppFlow.awaitScreen<WalletSetupFragment>(activity)
        AppFlow.click(setup.binding.chooseWalletButton)
        val list = (activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as DalreNorFragment).binding!!.list
        val labels = { (0 until list.adapter!!.itemCount).map { ScreenHost.row(list, it).findViewById<TextView>(R.id.selector_row_label).text.toString() } }
        AppFlow.idleUntil { name in labels() }
        AppFlow.click(ScreenHost.row(list, labels().indexOf(name)))
        setup.binding.phraseInput.setText("legal winner thank year wave sausage worth useful legal winner thank yellow")
        AppFlow.click(setup.binding.primaryButton)
        val wallets = { runBlocking { App.appComponent.walletEntityDaoProvider.get().all() }.filter { it.assetId == id } }
        AppFlow.idleUntil { wallets().isNotEmpty() }
        return wallets()
    }

    @Test
    fun aLegacyBitcoinCoinPickedGetsAWalletOnThePhrasesFirstBip44Address() {
        val wallet = importPicking("bitcoin-legacy", "Bitcoin Legacy", "btc").single() as BitcoinWallet
        assertEquals(AddressType.P2PKH to "1EBuf21icKTE5m3HWVndKx2bTxvqrWCqV6", wallet.addressType to wallet.address)
    }

    @Test
    fun aLitecoinPickedGetsAWalletOnThePhrasesFirstBip84Address() {
        val wallet = importPicking("ltc", "Litecoin").single() as LtcWallet
        assertEquals("ltc1qg0457yp54vvw74mdkrqhkvp2fyu387x2c8zs43", wallet.address)
    }

    @Test
    fun aCashAddressWithABrokenChecksumIsRefused() {
        assertTrue(WalletUtils.isBitcoinCashAddress("bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6a"))
        assertFalse(WalletUtils.isBitcoinCashAddress("bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6q"))
    }
}
