package historyfilter

import androidx.core.os.bundleOf
import app.list.FilterTab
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
import testing.AppFlow
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import testing.StoredAssets
import android.view.View
import app.bottomnav.MainFragment
import app.list.HistoryFragment

/** Job 18: the filter chosen is stored for the history screen it was opened from; reset shows all again. */
@RunWith(RobolectricTestRunner::class)
class HistoryFilterFragmentTest {

    private fun show(initial: HistoryFilterState) = ScreenHost.show(HistoryFilterFragment().apply {
        arguments = bundleOf("args_filter_state" to initial, "args_entry_point_history_screen" to FilterTab.ASSET.ordinal)
    })

    @Test
    fun chosenFilterIsStoredForItsScreen() {
        val screen = show(HistoryFilterState(Direction.INCOMING, Status.PENDING, listOf("btc")))
        assertEquals(R.id.history_filter_direction_incoming, screen.binding.directionGroup.checkedRadioButtonId)

        screen.binding.directionGroup.check(R.id.history_filter_direction_outgoing)
        screen.binding.statusGroup.check(R.id.history_filter_status_failed)
        screen.binding.applyButton.performClick()
        ScreenHost.idle()

        val store = App.component.historyFilterStoreProvider.get()
        assertEquals(HistoryFilterState(Direction.OUTGOING, Status.FAILED, listOf("btc")), store.get(FilterTab.ASSET))
        assertEquals(HistoryFilterState(), store.get(FilterTab.HISTORY))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun resetShowsAllAgain() {
        val screen = show(HistoryFilterState(Direction.OUTGOING, Status.COMPLETED, listOf("btc")))

        screen.binding.resetButton.performClick()
        ScreenHost.idle()
        assertEquals(R.id.history_filter_status_all, screen.binding.statusGroup.checkedRadioButtonId)
        screen.binding.applyButton.performClick()
        ScreenHost.idle()

        assertEquals(true, App.component.historyFilterStoreProvider.get().get(FilterTab.ASSET).isDefault)
    }

    /** Job 18 from MainActivity: a received transaction is in the history; the filter "outgoing" takes it out. */
    @Test
    fun theHistoryShowsAReceivedTransactionAndOutgoingFiltersItOut() {
        AppFlow.freshInstall()
        try {
            val activity = AppFlow.onboard("123456").get()
            RxJavaPlugins.setIoSchedulerHandler(null) // the history reads the database on the io threads, as on a device
            val credential = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().idCredential
            StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
            StoredAssets.exec("INSERT INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, 'eth-1')", credential, "ethereum")
            StoredAssets.exec(
                "INSERT INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, alias, sorting, " +
                    "last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, '0xme', '0', 18, '0', '', '', '', 0, 0, 'eth-1', 'ethereum', 1)",
                credential
            )
            StoredAssets.exec(
                "INSERT INTO evm_transactions (transaction_hash, id_credential, value, input, date, address_from, address_to, fee, raw, " +
                    "confirmations, tx_type, nonce, wallet_id, chain_id) VALUES ('0xt1', ?, '1', '', 1, '0xsender', '0xme', '0', '', '3', 1, 0, 'eth-1', 1)",
                credential
            )
            val home = AppFlow.awaitScreen<MainFragment>(activity)
            AppFlow.click(home.requireView().findViewById<View>(R.id.nav_wallets))
            AppFlow.idleUntil { home.currentFragment() is HistoryFragment }
            val history = (home.currentFragment() as HistoryFragment).historyPm
            AppFlow.idleUntil { history.rows.isNotEmpty() }
            assertEquals(listOf("0xsender"), history.rows.map { it.subtitle })

            AppFlow.click(home.currentFragment()!!.requireView().findViewById(R.id.history_filter_title))
            val filter = AppFlow.awaitScreen<HistoryFilterFragment>(activity)
            filter.binding.directionGroup.check(R.id.history_filter_direction_outgoing)
            AppFlow.click(filter.binding.applyButton)
            AppFlow.idleUntil { history.rows.isEmpty() }
            assertEquals(emptyList<Any>(), history.rows)
        } finally {
            AppFlow.uninstall()
        }
    }
}
