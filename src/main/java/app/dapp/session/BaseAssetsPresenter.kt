/*
 * Drives a paged inbox list. A PagingController fetches pages through the subclass's
 * createPageLoader. Its view callbacks set flags and rows on the shared InboxListBuilder, then
 * push each rebuilt list to itemsSubject. subscribeStreams combines the visibility action, the
 * mapped read state and emptyState, and runs the subclass's refresh trigger whenever that
 * combination is true. startUpdates starts the paginator and ties the clear, balance and network
 * actions to start, refresh and reload. Subclasses supply the loading, refresh and visibility
 * rules, and they feed emptyState and currentPage from each loaded page.
 */
package app.dapp.session

import app.alerts.ReadNotificationState
import app.analytics.AnalyticsTracker
import base.BasePresenter
import inbox.model.InboxListBuilder
import app.inbox.ui.ListEntry
import app.paging.PagingController
import app.paging.PagingViewCallbacks
import android.content.SharedPreferences as PreferenceStore
import presentation.emit
import presentation.observable
import app.repository2.CacheRepository
import app.rx.observeOnMain
import app.rx.runOnIo
import app.rx.subscribeOnIo
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList

abstract class BaseAssetsPresenter(
    private val analyticsTracker: AnalyticsTracker,
    private val preferences: PreferenceStore,
    private val listAdapter: InboxListBuilder,
    private val walletService: CacheRepository
) : BasePresenter() {
    /**
     * Starts false so that combineLatest in subscribeStreams can emit before any page has loaded;
     * subclasses replace the value after each page.
     */
    val emptyState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val refreshSubject = stateProperty<Unit>()
    val priceSubscription = actionProperty<Boolean>()
    val balanceSubscription = actionProperty<Unit>()
    val networkSubscription = actionProperty<Unit>()
    val clearSubscription = actionProperty<Unit>()
    val itemsSubject = stateProperty<List<ListEntry>>()
    private val items = ArrayList<ListEntry>()
    /** Updated by subclasses: the page last loaded. */
    var currentPage = 1

    // Callbacks in order: empty progress, empty error, empty view, data, error message, refresh progress, page progress
    private val pagingController = PagingController(
        { page: Int -> createPageLoader().invoke(page, PAGE_SIZE) },
        PagingViewCallbacks(
            { show: Boolean ->
                listAdapter.isEmptyProgress = show
                // Each callback sets one flag on the shared builder and then emits the full
                // rebuilt list, so the view always gets a complete snapshot.
                itemsSubject.relay.emit(listAdapter.build())
            },
            { show: Boolean, _: Throwable? ->
                listAdapter.isEmptyError = show
                itemsSubject.relay.emit(listAdapter.build())
            },
            { show: Boolean ->
                listAdapter.isEmptyView = show
                itemsSubject.relay.emit(listAdapter.build())
            },
            { show: Boolean, data: List<ListEntry> ->
                listAdapter.isDataShown = show
                // Clearing before addAll makes the builder hold exactly the rows passed in, with
                // nothing left over from an earlier call.
                val entries = listAdapter.items
                entries.clear()
                entries.addAll(data)
                itemsSubject.relay.emit(listAdapter.build())
            },
            Throwable::printStackTrace,
            { show: Boolean ->
                if (!show) {
                    // Only the end of a refresh is signalled; showing refresh progress emits
                    // nothing.
                    refreshSubject.relay.emit(Unit)
                }
            },
            { show: Boolean ->
                listAdapter.isPageProgress = show
                itemsSubject.relay.emit(listAdapter.build())
            }
        )
    )

    override fun subscribeStreams() {
        // distinctUntilChanged stops a repeated visibility value from re-running the combination
        // and the refresh.
        val contentVisible = priceSubscription.observable().distinctUntilChanged()

        val unreadStatus = walletService.observeReadState(false)
            .distinctUntilChanged()
            .map { state -> state.map(createVisibilityFilter()) }

        // Emits only after all three sources have a value. For example, visible true, a present
        // unread value of false and emptyState true give true, which runs createRefreshTrigger;
        // any false gives a completed no-op. Errors go to DiscardErrorConsumer and end this
        // subscription.
        val combinedUpdates = Observable.combineLatest(
            contentVisible,
            unreadStatus,
            emptyState,
            UnreadVisibilityCombiner.instance
        )
            .flatMapCompletable { visible ->
                if (visible) createRefreshTrigger().invoke() else Completable.complete()
            }
            .runOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, DiscardErrorConsumer.instance)

        streamDisposables.add(combinedUpdates)
    }

    override fun startUpdates() {
        pagingController.paginator.start()

        // Clear, balance and network actions map to start, refresh and reload on the paginator;
        // their error handlers print or discard errors.
        val clearUpdates = clearSubscription.observable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({ pagingController.paginator.start() }, PrintStackTraceConsumer.instance)
        updateDisposables.add(clearUpdates)

        val balanceUpdates = balanceSubscription.observable()
            .observeOnMain()
            .subscribe({ pagingController.paginator.refresh() }, ConnectErrorConsumer.instance)
        updateDisposables.add(balanceUpdates)

        val networkUpdates = networkSubscription.observable()
            .observeOnMain()
            .subscribe({ pagingController.paginator.reload() }, StopErrorConsumer.instance)
        updateDisposables.add(networkUpdates)
    }

    override fun releaseResources() {
        pagingController.paginator.release()
    }

    abstract fun createSymbolMapper(): (String) -> Int
    abstract fun createRefreshTrigger(): () -> Completable
    abstract fun createVisibilityFilter(): (ReadNotificationState) -> Boolean
    /**
     * The page loader receives the page number and PAGE_SIZE, for example page 2 with 20 rows.
     */
    abstract fun createPageLoader(): (Int, Int) -> Single<List<ListEntry>>

    companion object {
        /** The rows a page holds. */
        const val PAGE_SIZE = 20
    }
}

/**
 * Error handler that discards every error it gets; startUpdates uses it for balance-action errors.
 */
class ConnectErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored
    }

    companion object {
        val instance = ConnectErrorConsumer()
    }
}

/**
 * Error handler that discards every error it gets; startUpdates uses it for network-action errors.
 */
class StopErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored
    }

    companion object {
        val instance = StopErrorConsumer()
    }
}
