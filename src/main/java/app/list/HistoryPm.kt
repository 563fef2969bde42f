package app.list

import base.BasePresenter
import com.jakewharton.rxrelay3.BehaviorRelay
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import historyfilter.HistoryFilterState
import historyfilter.HistoryFilterStore
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import model.history.HistoryModel
import resources.ResourcesRepository

/**
 * The history screen: every operation of the user's wallets from [source], narrowed by the search
 * text, refreshed on pull; a tap on a row opens that operation, a tap on the filter's title opens the
 * filter screen on the filter of [filters] in use.
 */
class HistoryPm(
    private val source: HistorySource,
    private val resources: ResourcesRepository,
    private val filters: HistoryFilterStore
) : BasePresenter() {

    /** The rows shown now, after the search. */
    var rows: List<HistoryModel> = emptyList()
        private set

    private var all: List<HistoryModel> = emptyList()

    /** True while the list has rows. */
    val items = state(false)

    /** True while the list has rows (the header's icon). */
    val itemsObservable: Observable<Boolean> get() = items

    /** True when there is nothing to show. */
    val emptyState = state(false)

    val refreshing = state(false)

    /** True each time [rows] has changed. */
    val loaded = state(false)

    /** What the list is narrowed by: the search text, or all operations. */
    val selectedFilter = state<String>()

    /** Sent when the filter changed, so the list is shown from its top. */
    val filterEvents = command<Unit>()

    val error = command<String>()

    val searchText = state("")

    val refreshAction = action<Unit>()

    val itemClicks = action<HistoryModel>()

    val filterClickAction = action<Unit>()

    /** Whether the filter has been set up (the filter screen starts from it). */
    @JvmField
    val filterInitializationRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    override fun onCreate() {
        disposables.add(itemClicks.subscribe { navigationMessages.accept(MainMessage.OpenHistoryItem(it.id)) })
        disposables.add(filterClickAction
            .flatMapSingle { filterInitializationRelay.firstOrError().flatMap { set -> FilterClickFunction<Any, Any>(this).apply(set) as Single<*> } }
            .subscribe {
                navigationMessages.accept(MainMessage.OpenHistoryFilter(filters.get(FilterTab.HISTORY), MainMessage.OpenHistoryFilter.HistoryScreen.HISTORY))
            })
        disposables.add(refreshAction.startWithItem(Unit)
            .doOnNext { refreshing.accept(true) }
            .switchMap {
                source.observeHistory()
                    .subscribeOn(Schedulers.io())
                    .doOnError { e -> error.accept(e.message ?: e.javaClass.simpleName) }
                    .onErrorReturnItem(emptyList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                all = list
                refreshing.accept(false)
                show()
            })
        disposables.add(searchText.distinctUntilChanged().skip(1).subscribe {
            show()
            filterEvents.accept(Unit)
        })
    }

    /** Sets the filter up for the filter screen: from now on it starts from the filter shown. */
    fun initFilter(): Completable = Completable.fromAction {
        filterInitializationRelay.accept(true)
    }

    private fun show() {
        val query = searchText.value ?: ""
        rows = all.filter { it.matches(query) }
        selectedFilter.accept(if (query.isBlank()) titleOf(filters.get(FilterTab.HISTORY)) else "\"${query.trim()}\"")
        items.accept(rows.isNotEmpty())
        emptyState.accept(rows.isEmpty())
        loaded.accept(true)
    }

    /** The name of [filter]: the direction and the status it keeps, or all operations when it keeps every one. */
    private fun titleOf(filter: HistoryFilterState): String {
        val direction = listOf(0, R.string.txs_filter_incoming, R.string.txs_filter_outgoing)[filter.direction.ordinal]
        val status = listOf(0, R.string.txs_filter_pending, R.string.txs_filter_completed, R.string.txs_filter_failed)[filter.status.ordinal]
        val names = listOf(direction, status).filter { it != 0 }.map(resources::getString)
        return if (names.isEmpty()) resources.getString(R.string.all_operations) else names.joinToString(", ")
    }
}

/** The name the history screen gives its presenter. */
typealias HistoryPresenter = HistoryPm
