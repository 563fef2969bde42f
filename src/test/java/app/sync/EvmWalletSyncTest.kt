package app.sync

import items.WalletItem
import app.wallet.storage.EvmBlockRecord
import app.bottomnav.MainFragment as HomeFragment
import io.noone.androidwallet.App
import app.home.ui.MainFeedFragment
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
import testing.text
import java.math.BigInteger

/** Background sync: showing Home syncs the new wallet's Ethereum wallet, whose balance becomes what its node answers. */
@RunWith(RobolectricTestRunner::class)
class EvmWalletSyncTest {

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

    private fun storedEth(): EvmBlockRecord = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheBalanceTheNodeAnswered() {
        server.answer("POST /proxy/evm/rpc", """{"jsonrpc":"2.0","id":1,"result":"0x1bc16d674ec80000"}""")
        val home = AppFlow.awaitScreen<HomeFragment>(AppFlow.onboard("123456").get())
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val tab = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        fun shown() = tab.getAdapter().currentList.filterIsInstance<WalletItem>().map { it.wallet }
            .filterIsInstance<EvmBlockRecord>().singleOrNull()?.availableBalance
        AppFlow.idleUntil { shown() == TWO_ETH }

        assertEquals(TWO_ETH, shown())
        assertEquals(TWO_ETH, storedEth().availableBalance)
        val asked = server.requests().filter { it.path == "/proxy/evm/rpc" }.map { JSONObject(it.text) }
        assertEquals(listOf("eth_getBalance"), asked.map { it.getString("method") })
        assertEquals(1L, asked.single().getLong("chainId"))
        assertEquals(storedEth().address, asked.single().getJSONArray("params").getString(0))
    }

    @Test
    fun aNodeErrorLeavesTheBalance() {
        server.answer("POST /proxy/btc/all", """{"utxos":[]}""")
        server.answer("POST /proxy/evm/rpc", """{"jsonrpc":"2.0","id":1,"error":{"code":-32000,"message":"header not found"}}""")
        val failures = App.appComponent.settingsStoreProvider.get().observeSyncProgress()
            .filter { it is SyncProgress.Failed }.test()
        AppFlow.onboard("123456")
        AppFlow.idleUntil { failures.values().isNotEmpty() }

        assertEquals(listOf("The node answered eth_getBalance with no result"),
            failures.values().map { (it as SyncProgress.Failed).error.message })
        assertEquals(BigInteger.ZERO, storedEth().availableBalance)
        assertEquals(0L, storedEth().lastSyncTime)
        failures.dispose()
    }

    private companion object {
        val TWO_ETH: BigInteger = BigInteger.TEN.pow(18) * BigInteger.TWO
    }
}
