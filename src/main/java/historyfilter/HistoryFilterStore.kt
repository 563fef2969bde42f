package historyfilter

import app.list.FilterTab
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * The filter each history screen ([FilterTab]) applies: the filter screen sets it, the history
 * screen follows it.
 */
class HistoryFilterStore {

    private val filters = FilterTab.values().associateWith { BehaviorRelay.createDefault(HistoryFilterState()) }

    fun get(tab: FilterTab): HistoryFilterState = filters.getValue(tab).value ?: HistoryFilterState()

    fun set(tab: FilterTab, state: HistoryFilterState) = filters.getValue(tab).accept(state)

    /** The filter of [tab] now and on every change. */
    fun observe(tab: FilterTab): Observable<HistoryFilterState> = filters.getValue(tab).distinctUntilChanged()
}
