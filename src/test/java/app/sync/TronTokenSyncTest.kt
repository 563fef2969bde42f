/*
 * Tests that the background sync started by finishing onboarding reads the stored TRC-20 token's
 * balance through the proxied triggerconstantcontract call, and records a credited transfer in the
 * transaction history. setUp stores a TRX account and its token row before each test. Each test
 * then scripts the fake ApiServer's answers, onboards, and polls until the sync leaves a trace
 * before asserting: a newer lastSyncTime, or a Failed progress. The failure test checks that a
 * contract answer without constant_result reports an error naming the token, and leaves both the
 * stored balance and the sync time as setUp wrote them.
 */
package app.sync

import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import io.noone.androidwallet.App
import io.reactivex.rxjava3.exceptions.CompositeException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncProgress
import testing.AppFlow
import testing.ApiServer
import testing.OffMain
import testing.text
import java.math.BigInteger

/**
 * Background sync: showing Home syncs the stored TRC-20 token, whose balance becomes what its contract's balanceOf answers;
 * the account's transfers of the contract the Tron node lists go into the history.
 */
@RunWith(RobolectricTestRunner::class)
class TronTokenSyncTest {

    /**
     * A new fake API server for each test, closed in tearDown so that no scripted answer carries
     * into the next test.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Starts from a fresh install, so the rows inserted below sit beside only the wallets that
        // onboarding adds.
        AppFlow.freshInstall()
        server = ApiServer()
        // The TRX wallet and its USDT (6 decimals) holding 1 USDT, last synced at 1,000.
        val trx = Account(
            1, BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 1_000L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = TRX_ADDRESS }
        // The 1,000,000 balance at 6 decimals is 1 USDT. The failure test expects exactly this
        // value to survive, and the token carries the account's "trx-1".
        val usdt = Trc20Token(1, "usdt", 1, BigInteger.valueOf(1_000_000), 1_000L, "usdt-1", "trx-1", USDT, "usdt", "Tether USD", "USDT", 6)
            .apply { address = TRX_ADDRESS }
        val dao = App.appComponent.walletEntityDaoProvider.get()
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        // andThen writes the account before the token, and blockingAwait holds setUp until both
        // rows exist.
        dao.insert(trx).andThen(dao.insert(usdt)).blockingAwait()
    }

    @After
    fun tearDown() {
        // The server is closed before the install is removed, so neither the answers nor the app
        // state of this test reach the next one.
        server.close()
        AppFlow.uninstall()
    }

    /**
     * Called again in each poll below, so every check asks for the stored row at that moment.
     */
    private fun storedToken(): Trc20Token = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheBalanceTheContractAnswered() {
        // 12.5 USDT: 12,500,000 = 0xbebc20.
        server.answer("POST /proxy/trx/wallet/triggerconstantcontract",
            """{"result":{"result":true},"constant_result":["${"bebc20".padStart(64, '0')}"]}""")
        // Registers an incoming transfer of 2,500,000 (2.5 USDT) and returns the hash that the
        // history checks look for.
        val receipt = server.credit("usdt_trc20", TRX_ADDRESS, BigInteger.valueOf(2_500_000))
        AppFlow.finishOnboarding("123456")
        // A lastSyncTime past the 1,000 set in setUp shows that the sync has written the token
        // row.
        AppFlow.idleUntil { storedToken().lastSyncTime > 1_000L }
        var history = emptyList<transaction.StoredTransaction>()
        // The history is read inside OffMain.run and polled on its own, because the wait above
        // covers only the token row.
        AppFlow.idleUntil { OffMain.run { history = transaction.StoredData.transactions.getAll().blockingGet() }; history.any { it.hash == receipt } }
        // The stored transfer is compared field by field: the "usdt" asset id, the account as
        // recipient, the raw amount as the string "2500000", and status 1.
        assertEquals(listOf(receipt, "usdt", TRX_ADDRESS, "2500000", 1), history.single { it.hash == receipt }.run { listOf(hash, assetId, addressTo, value, status) })

        // 12,500,000 at 6 decimals is 12.5 USDT, which replaces the 1 USDT from setUp. The
        // credited 2.5 is not added, so the balance comes only from balanceOf.
        assertEquals(BigInteger.valueOf(12_500_000), storedToken().availableBalance)
        // Parses the body of the first recorded request to that path as JSON.
        val call = JSONObject(server.requests().first { it.path == "/proxy/trx/wallet/triggerconstantcontract" }.text)
        assertEquals(USDT, call.getString("contract_address"))
        assertEquals(TRX_ADDRESS, call.getString("owner_address"))
        assertEquals("balanceOf(address)", call.getString("function_selector"))
        // The parameter is a 32-byte ABI argument: 40 hex digits left-padded with zeros to 64.
        assertEquals("c8599111f29c1e1e061265b4af93ea1f274ad78a".padStart(64, '0'), call.getString("parameter"))
    }

    @Test
    fun aContractAnswerWithoutAResultLeavesTheBalance() {
        // Gives the TRX account an ordinary answer, so the contract call is the only scripted
        // failure for this wallet.
        server.answer("POST /proxy/trx/wallet/getaccount", """{"address":"$TRX_ADDRESS","balance":100000000}""")
        server.answer("POST /proxy/trx/wallet/triggerconstantcontract", """{"result":{"code":"CONTRACT_VALIDATE_ERROR"}}""")
        // Subscribed before onboarding, so the test observer catches the Failed emission of the
        // sync that onboarding starts.
        val failures = App.appComponent.settingsStoreProvider.get().observeSyncProgress()
            .filter { it is SyncProgress.Failed }.test()
        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { failures.values().isNotEmpty() }

        // Other wallets the onboarding stored fail on their own nodes beside it.
        val error = (failures.values().single() as SyncProgress.Failed).error
        // A failure arrives either as a single exception or as a CompositeException. Flattening
        // both into a list lets the check find the token's message among the others.
        val errors = (error as? CompositeException)?.exceptions ?: listOf(error)
        assertEquals(true, errors.any { it.message == "The Tron node gave no balance of USDT" })
        // Disposed before the final asserts, so no later progress reaches the observer.
        failures.dispose()

        // Both the balance and the sync time still hold setUp's values: a contract answer with no
        // result writes nothing to the row.
        assertEquals(BigInteger.valueOf(1_000_000), storedToken().availableBalance)
        assertEquals(1_000L, storedToken().lastSyncTime)
    }

    private companion object {
        const val TRX_ADDRESS = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val USDT = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"
    }
}
