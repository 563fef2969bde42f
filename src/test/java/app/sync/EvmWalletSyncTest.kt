package app.sync

import items.WalletItem
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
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

/**
 * Background sync: showing Home syncs the new wallet's Ethereum wallet, whose balance becomes what its node answers
 * and whose account's transactions the history lists.
 */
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

    private fun storedEth(): EvmBlockRecord = AppFlow.storedWallet("eth")

    @Test
    fun showingHomeStoresTheBalanceTheNodeAnswered() {
        server.answer("POST /proxy/evm/rpc", """{"jsonrpc":"2.0","id":1,"result":"0x1bc16d674ec80000"}""")
        val home = AppFlow.awaitScreen<HomeFragment>(AppFlow.onboard("123456").get())
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val tab = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        fun shown() = tab.getAdapter().currentList.filterIsInstance<WalletItem>().map { it.wallet }
            .filterIsInstance<EvmBlockRecord>().singleOrNull { it.assetId == "eth" }?.availableBalance
        AppFlow.idleUntil { shown() == TWO_ETH }

        assertEquals(TWO_ETH, shown())
        assertEquals(TWO_ETH, storedEth().availableBalance)
        // Its balance was asked of chain 1's node (the wallet's USDT and BNB ones ask too).
        val asked = server.requests().filter { it.path == "/proxy/evm/rpc" }.map { JSONObject(it.text) }
            .filter { it.getString("method") == "eth_getBalance" && it.getLong("chainId") == 1L }
        assertEquals(storedEth().address, asked.first().getJSONArray("params").getString(0))
    }

    @Test
    fun aNodeErrorLeavesTheBalance() {
        server.answer("POST /proxy/btc/all", """{"utxos":[]}""")
        server.answer("POST /proxy/evm/rpc", """{"jsonrpc":"2.0","id":1,"error":{"code":-32000,"message":"header not found"}}""")
        val ends = App.appComponent.settingsStoreProvider.get().observeSyncProgress()
            .filter { it is SyncProgress.Done || it is SyncProgress.Failed }.test()
        AppFlow.onboard("123456")
        AppFlow.idleUntil { ends.values().isNotEmpty() }

        // The first commit's EVM sync passes over its balance step's failure: the sync ends, the balance stays (the
        // new wallet's other wallets on that node may fail the sync).
        assertEquals(1, ends.values().size)
        assertEquals(BigInteger.ZERO, storedEth().availableBalance)
        assertEquals(0L, storedEth().lastSyncTime)
        ends.dispose()
    }

    /**
     * The sync also stores the account's transactions and its token's transfers the proxy lists: payments of ETH and
     * USDT to the wallet are in the history as receipts (the token's, once its balance is synced too), after the ledger's
     * funding of the account (ledger.json's 2 ETH and 12.5 USDT), received before them.
     */
    @Test
    fun paymentsToTheWalletAreInTheHistoryAfterTheSync() {
        val credential = testing.StoredAssets.credential(emptyList())
        testing.StoredAssets.add(credential, "eth", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        testing.StoredAssets.add(credential, "tether", "Tether", "USDT", 6, USDT, "eth", "TOKEN", 1, "eth")
        val dao = App.appComponent.walletEntityDaoProvider.get()
        dao.insert(EvmBlockRecord(
            credential.toLong(), ADDRESS, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "eth", 1L, "ethereum", "ETH"
        )).andThen(dao.insert(EvmErc20Token(
            credential.toLong(), USDT, BigInteger.ZERO, 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1"
        ))).blockingAwait()
        server.credit("usdt_erc20", ADDRESS, BigInteger.valueOf(2_500_000))
        server.credit("eth", ADDRESS, TWO_ETH / BigInteger.valueOf(4))
        val history = AppFlow.history(AppFlow.finishOnboarding("123456").get()).historyPm
        AppFlow.idleUntil { history.rows.size == 4 }

        val rows = history.rows.map { it.title + " " + it.amount }
        assertEquals(listOf("Ethereum +0.5 ETH", "Tether +2.5 USDT"), rows.take(2))
        assertEquals(setOf("Ethereum +2 ETH", "Tether +12.5 USDT"), rows.drop(2).toSet())
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val USDT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
        val TWO_ETH: BigInteger = BigInteger.TEN.pow(18) * BigInteger.TWO
    }
}
