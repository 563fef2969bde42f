package app.sync

import io.noone.androidwallet.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import ton.transfer.TonWallet
import java.math.BigInteger

/**
 * Background sync: showing Home syncs the stored TON wallet, whose balance becomes what the server's TON proxy answers
 * and whose account's transactions the history lists.
 */
@RunWith(RobolectricTestRunner::class)
class TonWalletSyncTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        // A TON wallet holding 1 TON, last synced at 1,000.
        val ton = TonWallet(9, "ton-1", 1, "Toncoin", "TON", 4, "", lastSyncTime = 1_000L, availableBalance = BigInteger.TEN.pow(9))
            .apply { address = ADDRESS }
        val credential = testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        testing.StoredAssets.add(credential, "ton-1", "Toncoin", "TON", 9, "", "ton", "WALLET", 0)
        App.appComponent.walletEntityDaoProvider.get().insert(ton).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun stored(): TonWallet = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheBalanceTheProxyAnswered() {
        server.answer("GET /proxy/ton/balance/$ADDRESS", """{"ok":true,"result":{"@type":"raw.fullAccountState","balance":"2500000000"}}""")
        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { stored().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(2_500_000_000), stored().availableBalance)
        assertEquals(listOf("/proxy/ton/balance/$ADDRESS"), server.requests().map { it.path }.filter { it!!.startsWith("/proxy/ton/") })
    }

    /**
     * The sync also stores the account's transactions the proxy lists: a payment to the wallet is in the history as a receipt in TON,
     * after the ledger's funding of the account (ledger.json's 2.5 TON).
     */
    @Test
    fun aPaymentToTheWalletIsInTheHistoryAfterTheSync() {
        server.credit("ton", ADDRESS, BigInteger.valueOf(1_500_000_000))
        val history = AppFlow.history(AppFlow.finishOnboarding("123456").get()).historyPm
        AppFlow.idleUntil { history.rows.size == 2 }

        assertEquals(listOf("Toncoin +1.5 TON", "Toncoin +2.5 TON"), history.rows.map { it.title + " " + it.amount })
    }

    private companion object {
        const val ADDRESS = "EQDtFpEwcFAEcRe5mLVh2N6C0x-_hJEM7W61_JLnSF74p4q2"
    }
}
