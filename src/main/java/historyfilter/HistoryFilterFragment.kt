/*
 * Shows the history filter and keeps its two radio groups in step with the presenter's filter.
 * Taps on the radio buttons go to the presenter as choices. Each filter the presenter emits is
 * checked back into the groups. The presenter starts from the passed filter, or else from the
 * stored one.
 */
package historyfilter

import android.view.View
import app.list.FilterTab
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/**
 * The history filter screen: which transactions (direction, status) a history screen shows.
 * Opened with the filter in use ("args_filter_state") and the history screen it is for
 * ("args_entry_point_history_screen", a MainMessage.OpenHistoryFilter.HistoryScreen ordinal).
 */
class HistoryFilterFragment : BaseFragment2<HistoryFilterPm, ScreenHistoryFilterBinding>(R.layout.screen_history_filter) {

    override fun createPresenter(): HistoryFilterPm {
        val args = requireArguments()
        // The ordinal picks the FilterTab. A missing argument gives 0, the first tab. An ordinal
        // past the last tab throws.
        val tab = FilterTab.values()[args.getInt(ARG_SCREEN, 0)]
        val store = App.component.historyFilterStoreProvider.get()
        // A filter passed in takes precedence. Without one, the screen opens on what the store
        // holds for this tab, so reopening it shows the last applied filter.
        val initial = args.getParcelable(ARG_FILTER_STATE, HistoryFilterState::class.java) ?: store.get(tab)
        return HistoryFilterPm(store, tab, initial)
    }

    override fun bindingFactory(): (View) -> ScreenHistoryFilterBinding = ScreenHistoryFilterBinding::bind

    override fun onBindPresenter(presenter: HistoryFilterPm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.resetButton.setOnClickListener { presenter.resetClicks.accept(Unit) }
        binding.applyButton.setOnClickListener { presenter.applyClicks.accept(Unit) }
        // Each emitted filter redraws both groups. The subscription ends on unbind.
        presenter.untilUnbind(presenter.filter.subscribe { filter ->
            binding.directionGroup.setOnCheckedChangeListener(null)
            binding.statusGroup.setOnCheckedChangeListener(null)
            // The button is found by the enum's ordinal: Status.COMPLETED (ordinal 2) checks
            // history_filter_status_completed. So each list must hold one id per constant, in enum
            // order.
            binding.directionGroup.check(directionIds[filter.direction.ordinal])
            binding.statusGroup.check(statusIds[filter.status.ordinal])
            // Maps the checked id back to its enum by its position in the list. An id outside the
            // list, such as the -1 of a cleared group, gives -1 and sends nothing.
            binding.directionGroup.setOnCheckedChangeListener { _, id ->
                directionIds.indexOf(id).takeIf { it >= 0 }
                    ?.let { presenter.directionChoices.accept(HistoryFilterState.Direction.values()[it]) }
            }
            binding.statusGroup.setOnCheckedChangeListener { _, id ->
                statusIds.indexOf(id).takeIf { it >= 0 }
                    ?.let { presenter.statusChoices.accept(HistoryFilterState.Status.values()[it]) }
            }
        })
    }

    companion object {
        private const val ARG_FILTER_STATE = "args_filter_state"
        private const val ARG_SCREEN = "args_entry_point_history_screen"

        /** The radio buttons of HistoryFilterState.Direction and .Status, in their order. */
        private val directionIds = listOf(
            R.id.history_filter_direction_all, R.id.history_filter_direction_incoming, R.id.history_filter_direction_outgoing
        )
        private val statusIds = listOf(
            R.id.history_filter_status_all, R.id.history_filter_status_pending,
            R.id.history_filter_status_completed, R.id.history_filter_status_failed
        )
    }
}
