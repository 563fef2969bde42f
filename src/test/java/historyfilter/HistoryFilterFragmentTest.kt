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
            val screen = AppFlow.historyWithAReceipt(activity)
            val history = screen.historyPm
            assertEquals(listOf("0xsender"), history.rows.map { it.subtitle })

            AppFlow.click(screen.requireView().findViewById(R.id.history_filter_title))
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
