package app.sync

import app.wallet.ltc.LtcWallet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.SendSteps
import testing.StoredAssets
import java.math.BigInteger

/** Background sync: showing Home syncs the stored Litecoin wallet, whose balance becomes the sum of its account's unspent outputs. */
@RunWith(RobolectricTestRunner::class)
class LtcWalletSyncTest {

    @get:Rule
    val install = SendSteps.FreshInstall()

    /** The phrase's first LTC address holds two outputs in the server's ledger (6,500,000 litoshi), its change address a send's change. */
    @Test
    fun showingHomeStoresTheSumOfTheAccountsUnspentOutputs() {
        val credential = StoredAssets.credential(emptyList())
        StoredAssets.add(credential, "litecoin", "Litecoin", "LTC", 8, "", "litecoin", "WALLET", 0)
        SendSteps.store(
            LtcWallet(credential, addresses.AddressType.P2WPKH, 8, "Litecoin", "LTC", BigInteger.ZERO, BigInteger.ZERO, 0, 1_000L, 0, 0, "", "ltc-1", "litecoin")
                .apply { address = ADDRESS }
        )

        install.server.credit("ltc", CHANGE, BigInteger.valueOf(1_000_000))

        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { AppFlow.storedWallet<LtcWallet>().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(7_500_000), AppFlow.storedWallet<LtcWallet>().availableBalance)
    }

    private companion object {
        /** The first BIP-84 Litecoin address of StoredAssets' phrase. */
        const val ADDRESS = "ltc1qjmxnz78nmc8nq77wuxh25n2es7rzm5c2rkk4wh"
        /** Its first change address (m/84'/2'/0'/1/0), where an LTC send's change goes. */
        const val CHANGE = "ltc1qyeljcy9v88jg8sqvnqh0m5q390xruc5r98q9yy"
    }
}
