package walletsetup

import android.widget.EditText
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.storage.EvmBlockRecord
import app.wallet.util.WalletUtils
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import kotlinx.coroutines.runBlocking
import loginscreen.LoginFragment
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

/** Job 1, importing: the imported wallet's Bitcoin and Ethereum wallets receive on its seed's first BIP-84 and BIP-44 addresses. */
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
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", wallets.filterIsInstance<EvmBlockRecord>().single().address)
    }

    @Test
    fun aCashAddressWithABrokenChecksumIsRefused() {
        assertTrue(WalletUtils.isBitcoinCashAddress("bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6a"))
        assertFalse(WalletUtils.isBitcoinCashAddress("bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6q"))
    }
}
