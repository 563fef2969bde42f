package app.sync

import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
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
import testing.text
import java.math.BigInteger

/** Background sync: showing Home syncs the stored ERC-20 token, whose balance becomes what its contract's balanceOf answers. */
@RunWith(RobolectricTestRunner::class)
class EvmTokenSyncTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
        // The Ethereum wallet and its USDT (6 decimals) holding 1 USDT, last synced at 1,000.
        val eth = EvmBlockRecord(
            1L, ADDRESS, BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 1_000L,
            "eth-1", "ethereum", 1L, "ethereum", "ETH"
        )
        val usdt = EvmErc20Token(1L, CONTRACT, BigInteger.valueOf(1_000_000), 6, "Tether", "USDT", 1, "", 1_000L, "", "", "tether", "usdt-1", 1L, "eth-1")
        val dao = App.appComponent.walletEntityDaoProvider.get()
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        dao.insert(eth).andThen(dao.insert(usdt)).blockingAwait()
    }

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    private fun storedToken(): EvmErc20Token = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheBalanceTheContractAnswered() {
        // 12.5 USDT: 12,500,000 = 0xbebc20 (the node answers the coin's eth_getBalance the same here).
        server.answer("POST /proxy/evm/rpc", """{"jsonrpc":"2.0","id":1,"result":"0x${"bebc20".padStart(64, '0')}"}""")
        AppFlow.finishOnboarding("123456")
        AppFlow.idleUntil { storedToken().lastSyncTime > 1_000L }

        assertEquals(BigInteger.valueOf(12_500_000), storedToken().availableBalance)
        val call = server.requests().filter { it.path == "/proxy/evm/rpc" }.map { JSONObject(it.text) }
            .first { it.getString("method") == "eth_call" } // a slow machine may sync twice before the check
        assertEquals(1L, call.getLong("chainId"))
        val tx = call.getJSONArray("params").getJSONObject(0)
        assertEquals(CONTRACT, tx.getString("to"))
        assertEquals("0x70a08231" + ADDRESS.substring(2).lowercase().padStart(64, '0'), tx.getString("data"))
    }

    private companion object {
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val CONTRACT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
    }
}
