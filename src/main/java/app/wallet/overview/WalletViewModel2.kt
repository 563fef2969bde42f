package app.wallet.overview

import analytics.AlertsTracker
import analytics.AssetClickTracker
import app.api.AssetsSource
import asset.AssetAppearance
import app.dispatch.ActionHandler
import common.EventWrapper
import app.events2.ScreenEvent
import app.exchange2.ReactiveConsumer
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import coins.MarketCoin as MarketInfo
import base.BasePresenter
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Observables
import presentation.Presenter
import presentation.PresenterProperty
import resources.ResourcesRepository
import app.rx.functions.RxConsumers
import app.rx.combine.RxCombiner
import app.rx.combine.observeOnIoObservable
import app.rx.combine.observeOnMainObservable
import sources.FlatMapSource
import app.rx.observable.ObservableFromSingle
import app.rx.source.ObservableSource
import app.rx.operators.ObservableOperator
import io.reactivex.rxjava3.core.SingleSource
import wallet.Wallet
import app.trade.StateHandler
import app.wallet.WalletSelectionStore
import io.noone.androidwallet.R

/**
 * Presenter for the wallet overview: header, asset info, flags and user actions.
 */
internal class WalletViewModel2(
    transactionAnalytics: AssetClickTracker,
    val alertsAnalytics: AlertsTracker,
    val dataSource: WalletSelectionStore,
    val resources: ResourcesRepository,
    val assetsSource: AssetsSource,
    val marketState: EventWrapper<MarketInfo>,
) : BasePresenter() {
    val transactionAnalytics: AssetClickTracker = transactionAnalytics
    val searchQueryState: PresenterProperty<EventWrapper<String>> = Observables.property(this)
    val headerState: PresenterProperty<Pair<String, String>> = Observables.property(this)
    val assetInfoState: PresenterProperty<Pair<String, AssetAppearance?>> = Observables.property(this)
    /**
     * Last non-null appearance, written by WalletHeaderUpdater and used when a later resolve
     * returns null.
     */
    var lastAssetInfo: AssetAppearance? = null
    val loadingState: PresenterProperty<Boolean> = Observables.property(this)
    val showPerformanceState: PresenterProperty<Boolean> = Observables.property(this)
    val isManagedState: PresenterProperty<Boolean> = Observables.property(this)
    /** The wallet's assets the screen lists: the wallet, then the tokens on its chain. */
    val assetsState: PresenterProperty<List<Wallet>> = Observables.property(this)
    val titleEvents = EventFlowFactory.create<String>(this)
    val subtitleEvents = EventFlowFactory.create<String>(this)
    val events: PresenterProperty<ScreenEvent> = command()
    val openAssetAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind(this) { upstream: io.reactivex.rxjava3.core.Observable<Unit> ->
        // DispatchFunction kind 7: each tap loads the wallet and tracks it
        upstream.flatMapSingle { @Suppress("UNCHECKED_CAST") (WalletRefreshMapper(this).apply(it) as SingleSource<Any>) }
    }
    val openRewardsAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind(this) { upstream: io.reactivex.rxjava3.core.Observable<Unit> ->
        // DelegateFunction kind 7: each tap loads the selected wallet's asset and tracks it
        upstream.flatMapSingle { @Suppress("UNCHECKED_CAST") (SecondaryRefreshMapper(this).apply(it) as SingleSource<Any>) }
    }
    /**
     * Actions bound with null are read directly by subscribe.
     */
    val refreshAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind<Unit>(this, null)
    val retryAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind<Unit>(this, null)
    val toggleAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind(this) { upstream: io.reactivex.rxjava3.core.Observable<Unit> ->
        // BindingFunction kind 6
        ObservableOperator(upstream, ShowErrorMessageConsumer(this), RxConsumers.emptyAction)
    }
    val tradeAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind<Unit>(this, null)
    val sendAction: app.presenter.BoundProperty<Unit> = BindingHelper.bind<Unit>(this, null)

    /**
     * The incoming value is ignored; wallets come from a fresh loadWallets call, each flat-mapped
     * through TransactionsFlowMapper.
     */
    internal class WalletRefreshMapper(private val viewModel: WalletViewModel2) : ThrowingFunction<Any?, Any?> {
        override fun apply(value: Any?): Any? {
            val wallets = viewModel.dataSource.loadWallets()
            return FlatMapSource<_, Any>(ObservableFromSingle(wallets), TransactionsFlowMapper(viewModel))
        }
    }

    /**
     * The incoming value is ignored. The selected-wallet single must emit a String, since
     * SearchFlowMapper casts its input to String.
     */
    internal class SecondaryRefreshMapper(private val viewModel: WalletViewModel2) : ThrowingFunction<Any?, Any?> {
        override fun apply(value: Any?): Any? {
            val selected = viewModel.dataSource.loadSelectedWallet()
            return FlatMapSource<_, Any>(ObservableFromSingle(selected), SearchFlowMapper(viewModel))
        }
    }

    /**
     * Every subscription goes into disposables, so all of them are released together. Each
     * stream routes errors to its own quiet consumer, so failures show nothing to the user.
     */
    override fun subscribe() {
        // Wallet updates move to the IO scheduler, then back to main before WalletHeaderUpdater
        // writes presenter state.
        val walletsObservableA = dataSource.observeWallets().observeOnIoObservable().observeOnMainObservable()
        val walletFetcher = WalletHeaderUpdater(this)
        val emptyAction = RxConsumers.EMPTY_ACTION
        disposables.add(
            walletsObservableA.subscribe(walletFetcher::accept, QuietErrorConsumerA::accept, emptyAction),
        )
        // This is a second, independent subscription to observeWallets with no IO hop; it only
        // switches to main.
        val walletsObservableB = dataSource.observeWallets().observeOnMainObservable()
        val errored = ReactiveConsumer(this, 18)
        disposables.add(
            walletsObservableB.subscribe(errored::accept, QuietErrorConsumerF::accept, emptyAction),
        )
        val tradeValuesA = Presenter.observe(tradeAction)
        // One pair a tap, both sides the same trade-action value.
        val tradeValuesB = tradeValuesA.map { Pair(it, it) }
        // WalletHandler kind 18: a trade tap gives the shown wallet's id
        val source = ObservableSource(tradeValuesB, ThrowingBiFunction<Unit, Unit, String> { _, _ -> dataSource.assetSubject.value!! })
        disposables.add(
            source.subscribe(ForwardStringEvent(this)::accept, QuietErrorConsumerC::accept, emptyAction),
        )
        val sendActionValuesA = Presenter.observe(sendAction)
        // One pair a tap (a combineLatest of the stream with itself gave two a tap from the second on).
        val sendActionValuesB = sendActionValuesA.map { Pair(it, it) }
        val selectionMapper = StateHandler(this, 18)
        val source2 = ObservableSource(sendActionValuesB, selectionMapper)
        val actionsHandler = ActionHandler(this, 22)
        disposables.add(
            source2.subscribe(actionsHandler::accept, QuietErrorConsumerB::accept, emptyAction),
        )
        // Refresh and retry taps are delivered on the main thread before their handlers run.
        val refreshValues = Presenter.observe(refreshAction).observeOnMainObservable()
        // EventHandler kind 18: the shown wallet is loaded again
        val loader = ThrowingConsumer<Unit> { reload() }
        disposables.add(
            refreshValues.subscribe(loader::accept, QuietErrorConsumerE::accept, emptyAction),
        )
        val retryValues = Presenter.observe(retryAction).observeOnMainObservable()
        // ExchangeDelegate kind 17: as refresh
        val assetsHandler = ThrowingConsumer<Unit> { reload() }
        disposables.add(
            retryValues.subscribe(assetsHandler::accept, QuietErrorConsumerD::accept, emptyAction),
        )
    }

    /** Shows the loading state and the shown wallet again, as the store loads it anew. */
    private fun reload() {
        Presenter.set(loadingState, true)
        dataSource.assetSubject.value?.let(dataSource.assetSubject::onNext)
    }

    /**
     * Emits the localized asset error message inside a UrlOpened event; the Unit value carries
     * nothing.
     */
    internal class ShowErrorMessageConsumer(private val viewModel: WalletViewModel2) : ThrowingConsumer<Unit> {
        override fun accept(value: Unit) {
            Presenter.emit(viewModel.events, ScreenEvent.UrlOpened(viewModel.resources.getString(R.string.assets_error_message)))
        }
    }
}
