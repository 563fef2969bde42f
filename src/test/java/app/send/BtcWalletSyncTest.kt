/*
 * Runs whole-app flows under Robolectric against a local ApiServer that answers the proxy routes,
 * with setUp giving each test a fresh install and a new server. Onboarding with a PIN creates the
 * wallets, and the background sync asks the BTC proxy for unspent outputs and stores their sum as
 * the available balance. The tests wait for stored or shown balances with idleUntil rather than
 * for a fixed number of steps. The restart tests then make routes answer 500 and collect
 * SyncProgress.Failed, checking that a failed sync leaves stored balances and addresses as they
 * were.
 */
package app.send

import items.WalletItem
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.ltc.LtcWallet
import app.wallet9.SolanaToken
import app.bottomnav.MainFragment as HomeFragment
import io.noone.androidwallet.App
import app.home.ui.MainFeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncProgress
import testing.AppFlow
import testing.ApiServer
import testing.text
import java.math.BigInteger

/** Background sync: showing Home syncs the new Bitcoin wallet, whose balance becomes the sum of its unspent outputs. */
@RunWith(RobolectricTestRunner::class)
class BtcWalletSyncTest {

    /**
     * Built anew in setUp; a later answer for a route replaces the earlier one, which the restart
     * tests rely on to turn a working route into a failing one.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppFlow.freshInstall()
        server = ApiServer()
    }

    @After
    fun tearDown() {
        // Closed before uninstalling, the reverse of setUp's order.
        server.close()
        AppFlow.uninstall()
    }

    /** The proxy's two outputs for the addresses asked (the new wallet's, unknown before onboarding): 150,500 satoshi. */
    private fun answerOutputs() = server.answer(
        "POST /proxy/btc/all",
        """{"utxos":[{"txid":"aa01","vout":0,"value":120000,"address":"a","script":"00","height":820000},
            {"txid":"aa02","vout":3,"value":30500,"address":"a","script":"00","height":820001}]}"""
    )

    /**
     * Reads the stored wallet on each call, so it sees balances a sync wrote after earlier reads.
     */
    private fun storedBitcoin(): BitcoinWallet = AppFlow.storedWallet()

    @Test
    fun showingHomeStoresTheSumOfTheWalletsUnspentOutputs() {
        // Answered before onboarding because showing Home starts the sync; 120,000 + 30,500 gives
        // 150,500.
        answerOutputs()
        val home = AppFlow.awaitScreen<HomeFragment>(AppFlow.onboard("123456").get())
        // The wallet tab, found by its tag, may be missing or have no view right after Home shows,
        // so the test waits for its view before casting it.
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val tab = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        // singleOrNull yields null while there is no Bitcoin wallet, or more than one, so the wait
        // below keeps polling instead of throwing.
        fun shown() = tab.getAdapter().currentList.filterIsInstance<WalletItem>().map { it.wallet }
            .filterIsInstance<BitcoinWallet>().singleOrNull()?.availableBalance
        AppFlow.idleUntil { shown() == BigInteger.valueOf(150_500) }

        assertEquals(BigInteger.valueOf(150_500), shown())
        assertEquals(BigInteger.valueOf(150_500), storedBitcoin().availableBalance)
        val address = storedBitcoin().address
        // The address is derived by the app during onboarding; bc1q is the native segwit prefix.
        assertTrue(address.startsWith("bc1q"))
        val asked = server.requests().filter { it.path == "/proxy/btc/all" }
        // Every outputs request must carry the new address in quotes, so the sync asked for this
        // wallet's outputs; isNotEmpty keeps all() from passing on an empty list.
        assertTrue(asked.isNotEmpty() && asked.all { it.text.contains("\"$address\"") })
    }

    /** The app's process ends after a sync and starts again (a new graph on the same database), with the server down. */
    @Test
    fun theWalletAndItsBalanceOutliveARestartOfTheApp() {
        answerOutputs()
        // The new wallet's Litecoin wallet (one a phrase and address type: a second would take its row) syncs 6,500,000 litoshi.
        server.answer("POST /proxy/ltc/all", """{"utxos":[{"txid":"bb01","vout":0,"value":6500000,"address":"a","script":"00","height":2700000}]}""")
        // The handle is kept for AppFlow.restart, and this test waits on stored balances instead
        // of on a Home screen.
        val running = AppFlow.onboard("123456")
        // Both syncs must have stored their balances before the routes fail, or the later
        // assertions could not tell a kept balance from one never synced.
        AppFlow.idleUntil {
            storedBitcoin().availableBalance == BigInteger.valueOf(150_500) && AppFlow.storedWallet<LtcWallet>().availableBalance == BigInteger.valueOf(6_500_000)
        }
        val address = storedBitcoin().address
        // Recorded now so the restart can be shown to keep the ETH address unchanged.
        val ethAddress = AppFlow.storedWallet<app.wallet.storage.EvmBlockRecord>("eth").address
        // A SOL wallet and its SPL token, stored beside the new wallet's (their nodes and Litecoin's down from here).
        listOf("account", "tokens").forEach { server.answer("GET /proxy/sol/$it", """{"error":"unavailable"}""", 500) }
        // From here every LTC sync fails, so the 6,500,000 read after the restart can only be the
        // stored value.
        server.answer("POST /proxy/ltc/all", """{"error":"unavailable"}""", 500)
        // Built by the test with a fixed address, which the token's stored address is later
        // compared to.
        val sol = app.solana.SolanaWallet("Solana", "SOL", 9, "sol-1", "").also { it.address = "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk" }
        testing.SendSteps.store(
            sol,
            SolanaToken(name = "USD Coin", shortName = "USDC", assetId = "usdc-sol", decimals = 6, sorting = 0, lightIconUrl = "",
                darkIconUrl = "", additionalIcons = null, assetAppearance = null, availableBalance = BigInteger.valueOf(12_500_000),
                parentWalletId = sol.id, contractAddress = "EPjFWdd5AufqSSqeM2qrxdo9eBj7Ew1hvfabWVzCjTq6")
        )
        // With the SOL routes answering 500, this balance is the one given to store; waiting makes
        // sure the write landed before the restart.
        AppFlow.idleUntil { AppFlow.storedWallet<SolanaToken>("usdc-sol").availableBalance == BigInteger.valueOf(12_500_000) }

        // BTC fails as well now, so the 150,500 shown after the restart must come from the
        // database.
        server.answer("POST /proxy/btc/all", """{"error":"unavailable"}""", 500)
        // The new graph asks the same server (a new AppComponent would ask the tests' JVM-wide one, which funds none of these).
        App.appComponent = app.wallet6.AppComponent(App.instance).apply { apiBaseUrl = App.appComponent.apiBaseUrl }
        // Reads the settings store of the component just assigned, so that assignment has to come
        // first; subscribing before the restart catches failures from the first sync after it.
        val failures = App.appComponent.settingsStoreProvider.get().observeSyncProgress().filter { it is SyncProgress.Failed }.test()
        val activity = AppFlow.restart(running).get()
        // The restarted app asks for the PIN again, and the onboarding PIN leads on to Home.
        AppFlow.typePin(AppFlow.awaitScreen<app.pin.flow.CheckPinFragment>(activity), "123456")
        val home = AppFlow.awaitScreen<HomeFragment>(activity)
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        val tab = home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as MainFeedFragment
        fun shown() = tab.getAdapter().currentList.filterIsInstance<WalletItem>().map { it.wallet }.filterIsInstance<BitcoinWallet>()
        // Waits for both the Bitcoin row and at least one failure, so the assertions run after a
        // sync attempt has failed, not before one began.
        AppFlow.idleUntil { shown().isNotEmpty() && failures.values().isNotEmpty() }

        assertEquals(BigInteger.valueOf(150_500), shown().single().availableBalance)
        assertEquals(address, shown().single().address)
        assertEquals(ethAddress, AppFlow.storedWallet<app.wallet.storage.EvmBlockRecord>("eth").address)
        assertEquals(BigInteger.valueOf(6_500_000), AppFlow.storedWallet<LtcWallet>().availableBalance)
        assertTrue(AppFlow.storedWallet<LtcWallet>().address.startsWith("ltc1"))
        assertEquals(BigInteger.valueOf(12_500_000), AppFlow.storedWallet<SolanaToken>("usdc-sol").availableBalance)
        assertEquals(sol.address, AppFlow.storedWallet<SolanaToken>("usdc-sol").address)
        failures.dispose()
    }

    @Test
    fun aFailedServerCallLeavesTheBalance() {
        answerOutputs()
        val running = AppFlow.onboard("123456")
        // The first sync must store the sum before the route is made to fail.
        AppFlow.idleUntil { storedBitcoin().availableBalance == BigInteger.valueOf(150_500) }
        assertEquals(BigInteger.valueOf(150_500), storedBitcoin().availableBalance)

        // Set only after the balance is stored, so only the syncs after the restart fail.
        server.answer("POST /proxy/btc/all", """{"error":"unavailable"}""", 500)
        // Unlike the previous test, the component is not replaced here, so this is the running
        // app's store.
        val failures = App.appComponent.settingsStoreProvider.get().observeSyncProgress()
            .filter { it is SyncProgress.Failed }.test()
        val activity = AppFlow.restart(running).get()
        AppFlow.typePin(AppFlow.awaitScreen<app.pin.flow.CheckPinFragment>(activity), "123456")
        AppFlow.awaitScreen<HomeFragment>(activity)
        AppFlow.idleUntil { failures.values().isNotEmpty() }

        // Exactly one Failed has been seen by the time the wait ends.
        assertEquals(1, failures.values().size)
        // The failed call leaves the stored 150,500 in place rather than clearing it.
        assertEquals(BigInteger.valueOf(150_500), storedBitcoin().availableBalance)
        failures.dispose()
    }
}
