/*
 * Presenter for the market list screen, which wires its RxJava streams in onCreate. Wallet and
 * fiat currency updates are combined, debounced and switch-mapped into the marketItems relay.
 * LoaderMapper then turns that relay into rows for the loader consumer. The isSearchActive relay
 * drives search toggling, and together with contentItems it drives the empty state. Search text is
 * combined with contentItems to feed the content consumer. The wallet subscription is held apart
 * from disposables so that onDestroy can release it.
 */
package app.market

import app.actions.ClickActionChain
import metrics.Analytics
import app.analytics.event.TrackingEvent
import base.BasePresenter
import app.common.Loadable
import app.content.ContentCombiner
import app.content.ContentConsumer
import app.data.WalletPairCombiner
import app.wallet.WalletRepository
import datastore.DataStoreGateway
import app.list.ListItem
import app.market.data.MarketItem
import app.market.items.MarketItemMapper
import app.pm.action
import app.pm.command
import app.pm.relay
import app.pm.state
import app.pm.widget.inputControl
import app.fiat.FiatCurrencyGateway
import coins.MarketListSource
import resources.ResourcesRepository
import app.rx.observeOnMain
import app.rx.subscribeOnIo
import marketlist.MarketAction
import messages.SettingsMessage
import app.switchers.WalletSwitchMapper
import app.tracking.SearchStateConsumer
import app.tracking.SearchStateFilter
import app.transfer.KeySelectorAdapter
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class HomeViewModel(
    val walletRepository: WalletRepository,
    val itemMapper: MarketItemMapper,
    val preferences: ResourcesRepository,
    val analytics: Analytics,
    val dataSource: MarketListSource,
    val localeProvider: FiatCurrencyGateway,
    val settingsStore: DataStoreGateway,
) : BasePresenter() {

    val emptyState = state<Boolean>()
    val loadingState = state(false)
    val itemsState = state<List<ListItem>>()

    val walletSubject = action<Any>(WalletActionChain(this))
    val feeSubject = action<Any>(null)
    val cardsSubject = action<Unit>(CardsActionChain(this, 0))

    val clickSubject = action<Unit>(ClickActionChain(this, 1))
    val searchSubject = action<Unit>(SearchActionChain(this, 0))

    val contentSubject get() = searchInput
    val balanceSubject = command<Unit>()
    val refreshingSubject = command<Boolean>()
    val toggleSubject = command<Boolean>()
    val refreshSubject = action<MarketAction>(MarketActionChain(this))
    val adapterCallbackSubject get() = cardsSubject

    val searchInput = inputControl()

    /**
     * Starts false. SearchClickConsumer pushes true and ResetLoadingConsumer pushes false, and
     * three subscriptions in onCreate read it.
     */
    val isSearchActive = BehaviorRelay.createDefault(false)
    val contentItems = BehaviorRelay.createDefault<List<ListItem>>(emptyList())
    /**
     * Starts as loading, so the first value LoaderMapper emits is ten placeholders, shown before
     * any wallet data arrives.
     */
    val marketItems = BehaviorRelay.createDefault(Loadable<List<MarketItem>>(isLoading = true))

    var walletDisposable: Disposable? = null

    override fun onCreate() {
        // Fee actions are de-duplicated by a selected key and filtered on an IO subscription, then
        // handled on the main thread.
        disposables.add(
            feeSubject.relay()
                .distinctUntilChanged(KeySelectorAdapter(FeeSelector(this, 0), 2))
                .filter(FeeFilter(this))
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(ShowSettingsLambda(this), FeeErrorConsumer)
        )

        // The wallet subscription is kept apart so it can be restarted and released in onDestroy.
        walletDisposable?.dispose()

        // Emits a new pair whenever either source changes, but only once both have emitted at
        // least once.
        val walletUpdates = Flowable.combineLatest(
            walletRepository.observeWallets(),
            localeProvider.observeFiatCurrency(),
            WalletPairCombiner
        )

        // Wallet and currency changes 100 ms apart produce one emission 300 ms after the later
        // one. Equal consecutive pairs are then dropped, and switchMap abandons the previous inner
        // load when a newer pair arrives.
        walletDisposable = walletUpdates
            .debounce(300L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap(WalletSwitchMapper(this, 2))
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(MarketItemsConsumer(this)) { error ->
                marketItems.accept(Loadable(error = error))
                StackTraceLogger.accept(error)
            }

        disposables.add(
            isSearchActive.hide()
                .filter(SearchStateFilter(this, 2))
                .subscribe(SearchStateConsumer(this, 1), SearchStateErrorConsumer)
        )

        disposables.add(
            isSearchActive.hide()
                .distinctUntilChanged(SearchStateComparer)
                .subscribe(SearchToggleConsumer(this))
        )

        disposables.add(
            searchInput.textChanges()
                .filter(QueryFilter(this))
                .subscribe(QueryConsumer(this))
        )

        // Both relays have defaults, so this emits at once: false search and an empty list give
        // false.
        disposables.add(
            Observable.combineLatest(
                isSearchActive.hide(),
                contentItems.hide().map { ListEmptyMapper.INSTANCE.apply(it) as Boolean },
                EmptyContentCombiner
            ).subscribe(EmptyStateConsumer(this), StackTraceLogger)
        )

        // The mapping runs on computation threads, and the resulting rows are delivered on the
        // main thread.
        disposables.add(
            marketItems.hide()
                .observeOn(Schedulers.computation())
                .map(LoaderMapper(this))
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(LoaderFunction(this, 0), NoOpErrorConsumer2::accept)
        )

        // Recomputed whenever either the search text or the items change, starting only after the
        // text stream has emitted.
        val content = Observable.combineLatest(
            searchInput.textChanges(),
            contentItems.hide(),
            ContentCombiner(this, 2)
        )
        disposables.add(
            content
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(ContentConsumer(this, 2))
        )
    }

    override fun onDestroy() {
        // Releases the wallet subscription, which is tracked outside disposables.
        walletDisposable?.dispose()
    }

    /**
     * Leaves search mode by pushing false into isSearchActive.
     */
    class ResetLoadingConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            viewModel.isSearchActive.accept(false)
        }
    }

    class ShowSettingsConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            // The market's prices are in the selected fiat currency: its settings open from here.
            viewModel.navigationMessages.accept(SettingsMessage.OpenCurrency)
        }
    }

    /**
     * Records the market_click_search event before turning search mode on.
     */
    class SearchClickConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            val analytics = viewModel.analytics
            val event = TrackingEvent("market_click_search")
            analytics.tracker.client.track(event)
            viewModel.isSearchActive.accept(true)
        }
    }

}
