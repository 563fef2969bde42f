/*
 * Tests the history filter screen in two ways. The first two tests host HistoryFilterFragment
 * alone with a starting state and an entry tab in its arguments, press apply, and read the per-tab
 * store from App.component. The third runs the app from onboarding against ApiServer: it adds a
 * SOL wallet and an SPL token, funds both, triggers a sync, then checks the history rows and the
 * outgoing filter. That test installs and tears down its own app and server inside try/finally.
 */
package historyfilter

import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomnav.MainFragment
import app.list.FilterTab
import app.wallet9.SolanaToken
import asset.AssetCategory
import asset.Network
import assets.Asset
import historyfilter.HistoryFilterState.Direction
import historyfilter.HistoryFilterState.Status
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.ApiServer
import testing.AppFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.math.BigInteger

/** The filter chosen is stored for the history screen it was opened from; reset shows all again. */
@RunWith(RobolectricTestRunner::class)
class HistoryFilterFragmentTest {

    /**
     * The tab passed is ASSET, by ordinal, so that tab's entry is the one an apply writes into the
     * store.
     */
    private fun show(initial: HistoryFilterState) = ScreenHost.show(HistoryFilterFragment().apply {
        arguments = bundleOf("args_filter_state" to initial, "args_entry_point_history_screen" to FilterTab.ASSET.ordinal)
    })

    @Test
    fun chosenFilterIsStoredForItsScreen() {
        val screen = show(HistoryFilterState(Direction.INCOMING, Status.PENDING, listOf("btc")))
        assertEquals(R.id.history_filter_direction_incoming, screen.binding.directionGroup.checkedRadioButtonId)

        // Only direction and status change, so the asset list ["btc"] from the starting state
        // should carry through to the stored state.
        screen.binding.directionGroup.check(R.id.history_filter_direction_outgoing)
        screen.binding.statusGroup.check(R.id.history_filter_status_failed)
        screen.binding.applyButton.performClick()
        ScreenHost.idle()

        val store = App.component.historyFilterStoreProvider.get()
        // The store is keyed per tab: ASSET receives the new state while HISTORY still holds the
        // default.
        assertEquals(HistoryFilterState(Direction.OUTGOING, Status.FAILED, listOf("btc")), store.get(FilterTab.ASSET))
        assertEquals(HistoryFilterState(), store.get(FilterTab.HISTORY))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun resetShowsAllAgain() {
        val screen = show(HistoryFilterState(Direction.OUTGOING, Status.COMPLETED, listOf("btc")))

        // The store is read only after apply, so this test checks reset through the radio group
        // first and then through what apply stores.
        screen.binding.resetButton.performClick()
        ScreenHost.idle()
        assertEquals(R.id.history_filter_status_all, screen.binding.statusGroup.checkedRadioButtonId)
        screen.binding.applyButton.performClick()
        ScreenHost.idle()

        // After reset and apply, the ASSET entry reports isDefault, even though the starting state
        // named an asset.
        assertEquals(true, App.component.historyFilterStoreProvider.get().get(FilterTab.ASSET).isDefault)
    }

    /**
     * From MainActivity: the sync of a SOL wallet made for the user stores a transaction paid to it
     * that the server's Solana proxy lists, and that of its SPL token one paid to it on the stand-in's ledger;
     * the history lists both, and the filter "outgoing" takes them out.
     */
    @Test
    fun aSyncedReceiptIsInTheHistoryAndOutgoingFiltersItOut() {
        // The app is installed before the server starts; finally closes the server and then
        // uninstalls, even when an assertion fails.
        AppFlow.freshInstall()
        val server = ApiServer()
        try {
            val activity = AppFlow.onboard("123456").get()
            // add suspends, so it runs under runBlocking on the IO dispatcher; the wallet it
            // returns supplies the address and id used below.
            val sol = runBlocking(Dispatchers.IO) { App.appComponent.walletControllerProvider.get().add(SOL) }
            // The stub matches this exact query, with the new wallet's address and an empty
            // beforeHash. The amount 1500000000 at SOL's 9 decimals is 1.5, the "+1.5 SOL" row
            // asserted later.
            server.answer(
                "GET /proxy/sol/transactions?accountHash=${sol.address}&beforeHash=",
                """{"transactions":[{"signature":"5xSig","slot":250000001,"blockTime":1700000000,"from":"$SENDER",""" +
                    """"to":"${sol.address}","asset":"sol","amount":1500000000,"fee":5000}]}"""
            )
            // The token hangs off the SOL wallet by parentWalletId and starts at zero, so any USDC
            // shown must come from the sync.
            testing.SendSteps.store(
                SolanaToken(name = "USD Coin", shortName = "USDC", assetId = "usdc_spl", decimals = 6, sorting = 0, lightIconUrl = "",
                    darkIconUrl = "", additionalIcons = null, assetAppearance = null, availableBalance = BigInteger.ZERO,
                    parentWalletId = sol.id, contractAddress = USDC_MINT)
            )
            // The credential id is read inside testing.OffMain.run and passed out through the
            // local var; the USDC asset is then added for that credential.
            var credential = 0
            testing.OffMain.run { credential = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().first().idCredential }
            testing.StoredAssets.add(credential, "usdc_spl", "USD Coin", "USDC", 6, USDC_MINT, "solana", "token", 1, "solana")
            // 2,000,000 at 6 decimals is 2, which is the "+2 USDC" row.
            server.credit("usdc_spl", sol.address, BigInteger.valueOf(2_000_000))
            // Home's pull to refresh syncs the wallets.
            val feed = AppFlow.awaitScreen<MainFragment>(activity).childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)!!
            // The refresh listener is taken from SwipeRefreshLayout's mListener field, made
            // accessible by reflection, and called directly to start the same sync a pull would.
            val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(feed.requireView().findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

            val screen = AppFlow.history(activity)
            val history = screen.historyPm
            // Both receipts must be present before the order and the subtitles are compared: the
            // USDC row comes first with an empty subtitle, and the SOL row carries the stubbed
            // sender.
            AppFlow.idleUntil { history.rows.size == 2 }
            assertEquals(listOf("+2 USDC" to "", "+1.5 SOL" to SENDER), history.rows.map { it.amount to it.subtitle })

            // The filter opens from the history's title; picking outgoing and applying removes
            // both incoming receipts.
            AppFlow.click(screen.requireView().findViewById(R.id.history_filter_title))
            val filter = AppFlow.awaitScreen<HistoryFilterFragment>(activity)
            filter.binding.directionGroup.check(R.id.history_filter_direction_outgoing)
            AppFlow.click(filter.binding.applyButton)
            // The wait covers both the emptied rows and the retitled header, since they may update
            // at different times.
            AppFlow.idleUntil { history.rows.isEmpty() && title(screen) == "Outgoing" }
            assertEquals(emptyList<Any>(), history.rows)
            // The filter's title names the filter applied.
            assertEquals("Outgoing", title(screen))
        } finally {
            server.close()
            AppFlow.uninstall()
        }
    }

    /**
     * Returns null while the screen has no view, so the wait above keeps polling.
     */
    private fun title(screen: androidx.fragment.app.Fragment) = screen.view?.findViewById<android.widget.TextView>(R.id.history_filter_title)?.text?.toString()

    private companion object {
        const val SENDER = "9WzDXwBbmkg8ZTbNMqUxvQRAyrZzDsGYdLVL9zYtAWWM"
        /** The USDC mint of the stand-in's market (usdc_spl). */
        const val USDC_MINT = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        val SOL = Asset("solana", "Solana", "SOL", 9, Asset.Type.NO_ASSET, AssetCategory.WALLET, Network.SOLANA, "solana", null, null, null, "", "", "", "")
    }
}
