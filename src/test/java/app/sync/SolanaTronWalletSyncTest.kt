/*
 * Robolectric tests in which the background sync updates stored SOL and TRX wallets from the
 * server's proxy answers. Setup stores both wallets with a lastSyncTime of 1,000. Each test
 * answers the proxies, finishes onboarding, and waits until the lastSyncTime values rise. The
 * stored helper reads wallets through the repository's observable. The first test also reads the
 * stored transactions off the main thread and checks the request bodies the sync sent to the Tron
 * node.
 */
package app.sync

import app.solana.SolanaWallet
import app.wallet.tron.Account
import io.noone.androidwallet.App
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.ApiServer
import testing.OffMain
import testing.text
import wallet.Wallet
import java.math.BigInteger
import java.util.concurrent.TimeUnit

/**
 * Background sync: showing Home syncs the stored SOL and TRX wallets, whose balances become what the server's proxies
 * answer; the TRX transfers the Tron node lists for the account go into the history.
 */
@RunWith(RobolectricTestRunner::class)
class SolanaTronWalletSyncTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        // A SOL wallet holding 1 SOL and a TRX wallet holding 100 TRX, last synced at 1,000.
        val sol = SolanaWallet("Solana", "SOL", 9, "sol-1", "", lastSyncTime = 1_000L, availableBalance = BigInteger.TEN.pow(9))
            .apply { address = SOL_ADDRESS }
        // 100,000,000 is the available balance, with lastSyncTime 1,000 and wallet id "trx-1".
        val trx = Account(
            1, BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 1_000L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = TRX_ADDRESS }
        val dao = App.appComponent.walletEntityDaoProvider.get()
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        dao.insert(sol).andThen(dao.insert(trx)).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    /**
     * Waits for the first list containing exactly one T; single throws when there are none or
     * several, and the read fails after 10 seconds.
     */
    private inline fun <reified T : Wallet> stored(): T =
        App.appComponent.walletRepositoryProvider.get().observeWallets()
            .map { list -> list.filterIsInstance<T>().single() }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun showingHomeStoresTheBalancesTheProxiesAnswered() {
        // 2,500,000,000 lamports is 2.5 SOL, which replaces the stored 1 SOL.
        server.answer("GET /proxy/sol/account", """{"balance":2500000000}""")
        server.answer("POST /proxy/trx/wallet/getaccount", """{"address":"$TRX_ADDRESS","balance":42000000,"create_time":1700000000000}""")
        // One TransferContract moving 3,000,000 sun (3 TRX); the node's hex addresses are what the
        // sync reads.
        server.answer(
            "GET /proxy/trx/v1/accounts/$TRX_ADDRESS/transactions",
            """{"data":[{"txID":"7a1f","block_timestamp":1700000000000,"ret":[{"fee":0}],"raw_data":{"contract":[{"type":"TransferContract",""" +
                """"parameter":{"value":{"owner_address":"417e5f4552091a69125d5dfcb7b8c2659029395bdf","to_address":"41c8599111f29c1e1e061265b4af93ea1f274ad78a","amount":3000000}}}]}}]}"""
        )
        AppFlow.finishOnboarding("123456")
        // Both wallets must have synced, since the balance asserts below read each of them.
        AppFlow.idleUntil { stored<SolanaWallet>().lastSyncTime > 1_000L && stored<Account>().lastSyncTime > 1_000L }
        var history = emptyList<transaction.StoredTransaction>()
        // The transaction table is read through OffMain and re-read on every poll until a tron row
        // appears, because the balances can be stored before the transfers are.
        AppFlow.idleUntil { OffMain.run { history = transaction.StoredData.transactions.getAll().blockingGet() }; history.any { it.assetId == "tron" } }
        val received = history.single { it.assetId == "tron" }
        // The sender is stored as the expected string rather than as the raw hex owner_address,
        // the amount is kept as the decimal string "3000000", and the status is 1.
        assertEquals(listOf("7a1f", "tron", "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC", "3000000", 1), received.run { listOf(hash, assetId, addressFrom, value, status) })

        assertEquals(BigInteger.valueOf(2_500_000_000), stored<SolanaWallet>().availableBalance)
        assertEquals(BigInteger.valueOf(42_000_000), stored<Account>().availableBalance)
        val asked = server.requests()
        // distinct allows for a sync that runs more than once; every SOL request is the account
        // lookup by accountHash.
        assertEquals(listOf("/proxy/sol/account?accountHash=$SOL_ADDRESS"), asked.map { it.path }.filter { it!!.startsWith("/proxy/sol/") }.distinct())
        val account = JSONObject(asked.first { it.path == "/proxy/trx/wallet/getaccount" }.text)
        assertEquals(TRX_ADDRESS, account.getString("address"))
        // The getaccount body carries the address as given, with visible set to true.
        assertEquals(true, account.getBoolean("visible"))
    }

    @Test
    fun aTronAccountAnsweredWithoutABalanceHoldsNone() {
        // The node leaves a zero balance out of its answer, and answers {} for an account it has never seen.
        server.answer("POST /proxy/trx/wallet/getaccount", "{}")
        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { stored<Account>().lastSyncTime > 1_000L }

        // A missing balance field is stored as zero, replacing the 100,000,000 set in setup.
        assertEquals(BigInteger.ZERO, stored<Account>().availableBalance)
    }

    private companion object {
        const val SOL_ADDRESS = "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk"
        const val TRX_ADDRESS = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
    }
}
