package app.market

import app.actions.ClickActionChain
import app.alerts.AnalyticsEvent
import app.analytics.event.TrackingEvent
import base.BasePresenter
import app.common.Loadable
import app.content.ContentCombiner
import app.content.ContentConsumer
import app.data.MarketEventStore
import app.data.WalletPairCombiner
import app.wallet.WalletRepository
import app.data.WalletSelectionStore
import datastore.DataStoreGateway
import app.dispatch.EventHandler
import app.list.ListItem
import app.market.data.MarketItem
import app.market.items.MarketItemMapper
import app.notification.WalletHandler
import app.market.WalletStepHandler
import app.pm.action
import app.pm.command
import app.pm.relay
import app.pm.state
import app.pm.widget.inputControl
import app.repository2.ChainDataSource
import resources.ResourcesRepository
import app.rx.observeOnMain
import app.rx.subscribeOnIo
import app.session.SessionStore
import settings.SettingsStore
import app.settings.ui.SettingsFragment
import app.switchers.WalletSwitchMapper
import app.tracking.SearchStateConsumer
import app.tracking.SearchStateFilter
import app.transfer.KeySelectorAdapter
import app.transfer.TransferDispatcher
import app.wallet.util.WalletUtils
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.asFlowable

internal class HomeViewModel(
    val router: SettingsStore,
    val walletRepository: WalletRepository,
    val itemMapper: MarketItemMapper,
    val preferences: ResourcesRepository,
    val analytics: AnalyticsEvent,
    val dataSource: ChainDataSource,
    val localeProvider: WalletSelectionStore,
    val eventRelay: MarketEventStore,
    val sessionStore: SessionStore,
    val settingsStore: DataStoreGateway,
    val assetFilter: WalletUtils,
) : BasePresenter() {

    val emptyState = state<Boolean>()
    val loadingState = state(false)
    val itemsState = state<List<ListItem>>()

    val walletSubject = action<Any>(null)
    val feeSubject = action<Any>(null)
    val cardsSubject = action<Unit>(CardsActionChain(this, 0))

    val clickSubject = action<Unit>(ClickActionChain(this, 1))
    val searchSubject = action<Unit>(SearchActionChain(this, 0))

    val contentSubject = command<Unit>()
    val balanceSubject = command<Unit>()
    val refreshingSubject = command<Boolean>()

    val searchInput = inputControl()

    val isSearchActive = BehaviorRelay.createDefault(false)
    val contentItems = BehaviorRelay.createDefault<List<ListItem>>(emptyList())
    /**
     * Starts as loading, so the first emission shows placeholders before any data arrives.
     */
    val marketItems = BehaviorRelay.createDefault(Loadable<List<MarketItem>>(isLoading = true))

    var walletDisposable: Disposable? = null

    /**
     * walletDisposable is disposed first, so calling onCreate again never leaves two wallet
     * subscriptions running.
     */
    override fun onCreate() {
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

        // combineLatest emits only after both stores have emitted once; after that, a change from
        // either store emits the pair again.
        val walletUpdates = Flowable.combineLatest(
            walletRepository.localStore.observe().asFlowable(),
            walletRepository.remoteStore.observe(),
            WalletPairCombiner
        )

        // The 300 ms debounce collapses bursts from the two stores. distinctUntilChanged drops
        // repeated pairs. switchMap abandons the previous inner stream when a newer pair arrives.
        walletDisposable = walletUpdates
            .debounce(300L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap(WalletSwitchMapper(this, 2))
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(TransferDispatcher(this, 2), NoOpErrorConsumer)

        // isSearchActive replays its current value, so each subscriber receives false on
        // subscribe.
        disposables.add(
            isSearchActive.hide()
                .filter(SearchStateFilter(this, 2))
                .subscribe(SearchStateConsumer(this, 1), SearchStateErrorConsumer)
        )

        disposables.add(
            isSearchActive.hide()
                .distinctUntilChanged(SearchStateComparer)
                .subscribe(EventHandler(this, 1))
        )

        disposables.add(
            searchInput.textChanges()
                .filter(WalletStepHandler(this, 1))
                .subscribe(BranchingHandler(this, 0))
        )

        // contentItems defaults to an empty list and BehaviorRelay replays it, so this emits at
        // once with the current search flag.
        disposables.add(
            Observable.combineLatest(
                isSearchActive.hide(),
                contentItems.hide().map(ListEmptyMapper),
                EmptyContentCombiner
            ).subscribe(WalletHandler(this, 1), StackTraceLogger)
        )

        // Mapping runs on the computation scheduler because observeOn comes first. The later
        // subscribeOnIo only moves the subscription itself.
        disposables.add(
            marketItems.hide()
                .observeOn(Schedulers.computation())
                .map(LoaderMapper(this))
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(LoaderFunction(this, 0), NoOpErrorConsumer2)
        )

        // Emits only after searchInput has produced text. After that, any new text or new content
        // list recombines.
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

    /**
     * Only the wallet subscription is released here. The others are held in disposables.
     */
    override fun onDestroy() {
        walletDisposable?.dispose()
    }

    class ResetLoadingConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            viewModel.isSearchActive.accept(false)
        }
    }

    class ShowSettingsConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            val router = viewModel.router
            val fragment = SettingsFragment()
            // Set before navigating, so the screen carries the flag when it opens.
            fragment.openedFromMarket = true
            router.navigateTo(SettingsFragment.Screen(fragment))
        }
    }

    class SearchClickConsumer<T>(val viewModel: HomeViewModel) : Consumer<Unit> {
        override fun accept(it: Unit) {
            val analytics = viewModel.analytics
            // The click is tracked before search turns on.
            val event = TrackingEvent("market_click_search")
            analytics.tracker.client.track(event)
            viewModel.isSearchActive.accept(true)
        }
    }

}
