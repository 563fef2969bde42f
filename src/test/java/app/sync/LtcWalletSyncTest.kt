package app.sync

import app.wallet.ltc.LtcWallet
import io.noone.androidwallet.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import java.math.BigInteger

/** Background sync: showing Home syncs the stored Litecoin wallet, whose balance becomes the sum of its address's unspent outputs. */
@RunWith(RobolectricTestRunner::class)
class LtcWalletSyncTest {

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

    /** The phrase's first LTC address holds two outputs in the server's ledger: 6,500,000 litoshi. */
    @Test
    fun showingHomeStoresTheSumOfTheAddresssUnspentOutputs() {
        val credential = testing.StoredAssets.credential(emptyList())
        testing.StoredAssets.add(credential, "litecoin", "Litecoin", "LTC", 8, "", "litecoin", "WALLET", 0)
        val ltc = LtcWallet(credential, addresses.AddressType.P2WPKH, 8, "Litecoin", "LTC", BigInteger.ZERO, BigInteger.ZERO, 0, 1_000L, 0, 0, "", "ltc-1", "litecoin")
            .apply { address = ADDRESS }
        App.appComponent.walletEntityDaoProvider.get().insert(ltc).blockingAwait()

        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { AppFlow.storedWallet<LtcWallet>().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(6_500_000), AppFlow.storedWallet<LtcWallet>().availableBalance)
    }

    private companion object {
        /** The first BIP-84 Litecoin address of StoredAssets' phrase. */
        const val ADDRESS = "ltc1qjmxnz78nmc8nq77wuxh25n2es7rzm5c2rkk4wh"
    }
}
