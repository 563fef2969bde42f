/*
 * Builds and drives the asset detail screen. subscribeStreams wires user actions and service
 * streams into handlers, and it combines asset updates, chart state, period, refresh flag, prices,
 * header state and action state into one screen state. Relays hold the shared state:
 * dataStateSubject carries chart results, periodChangeSubject the period last loaded, and
 * refreshObject the refresh flash flag. loadChart replaces priceLoadDisposable on each call, so
 * only the latest period's request stays live. releaseResources disposes the chart and flash
 * subscriptions and swaps assetService's relays for fresh ones, so a later screen starts without
 * the previous selection.
 */
package app.assetdetail

import app.chart.ChartData
import app.model.AssetModel
import app.resources.ResourceProvider
import app.events2.ScreenEvent
import base.BasePresenter
import result.DataState
import app.core.Period
import wallet.Wallet
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import assets.Asset
import metrics.Analytics
import app.wallet.WalletRepository
import javax.inject.Provider
import analytics.AssetClickTracker

/**
 * 자산 상세 정보 화면의 상태를 생성하고 모델 로직을 실행하는 ViewModel
 */
class AssetDetailViewModel(
        val analytics: Analytics,
        val errorReporter: ErrorReporter,
        val assetHistoryDataSource: AssetHistoryDataSource,
        val walletStore: WalletStore,
        val assetPriceProvider: AssetPriceProvider,
        val assetQueryConditionFactory: AssetQueryConditionFactory,
        val assetService: AssetService,
        val priceService: PriceService,
        val assetTransactionService: AssetTransactionService,
        val assetAddressService: AssetAddressService,
        val resources: ResourceProvider,
        val analyticsParamsProvider: AnalyticsParamsProvider,
        val assetRepository: AssetRepository,
        val assetClickTracker: AssetClickTracker,
        val assetWalletRepository: AssetWalletRepository,
        val priceBoardFormatHelper: PriceBoardFormatHelper,
        val walletRepository: WalletRepository,
        val assetQueryConditionChecker: AssetQueryConditionChecker,
        val chartSettingsProvider: Provider<ChartSettings>,
        val priceSettingsProvider: Provider<PriceSettings>
) : BasePresenter() {
    // 데이터 로딩 처리를 위한 Disposable
    var loadDisposable: Disposable? = null

    // 새로 고침 상태 처리를 위한 Disposable
    var refreshDisposable: Disposable? = null

    // 자산 시세 조회 처리 객체
    var priceLoadDisposable: Disposable? = null

    /** The balance subscription that InfoConsumer stores. */
    var balanceDisposable: Disposable? = null

    // 시세 조회 결과의 상태 Subject
    val dataStateSubject: BehaviorRelay<DataState<ChartData>> = BehaviorRelay.createDefault(DataState.Loading())

    // 기간 선택 상태 Subject
    val periodChangeSubject: BehaviorRelay<Period> = BehaviorRelay.createDefault(Period.ONE_MONTH)

    // 새로 고침 상태 Subject
    val refreshObject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * LoadingConsumer sets this to true. RefreshMapper reads only its current value through
     * take(1), so a change made after that read is not seen by that refresh.
     */
    val localState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val additionState: State<List<AssetDetailItem>> = state()

    /**
     * LoadingConsumer resets this to false whenever a new load starts.
     */
    val transferReady: State<Boolean> = state()

    val loadingState: State<Boolean> = state(false)

    init {
        state<Any>()
    }

    val refreshEvents: Command<Unit> = command()

    /** The list's rows, made from [additionState]. */
    val assetItems: State<List<AssetModel>> = state()
    val errorMessage: Command<String> = command()
    /** Sent when a sync of the asset's wallets has ended, well or not. */
    val refreshFinished: Command<Unit> = command()
    /**
     * Actions built with a handler are wired here at construction. Those built with action(null)
     * are observed and subscribed in subscribeStreams instead.
     */
    val detailRequests: Action = action(DetailRequestHandler(this))
    val selectRequests: Action = action(RowSelectHandler(this))

    val transferAddressListScreenEvent: Action = action(null)
    val transactionCancelScreenEvent: Action = action(null)
    val addAddressButtonClickObject: Action = action(AddAddressHandler(this, 1))
    val refreshButtonClickObject: Action = action(RefreshButtonHandler(this, 1))
    val selectedWalletStream: Action = action(null)
    val openTransactionScreenStream: Action = action(OpenTransactionHandler(this, 2))
    val sendButtonClickObject: Action = action(TransferHandler(this, 2))

    val periodSelection: Action = action(null)
    val walletListScreenEvent: Action = action(null)
    val transferHeaderClickScreenEvent: Action = action(TransferHeaderHandler(this, 2))
    val appBarOffsetScreenEvent: Action = action(null)

    /**
     * Every subscription made here goes into disposables, so they all end together. The chart and
     * flash subscriptions are kept in their own fields so they can be replaced one at a time.
     */
    override fun subscribeStreams() {
        val appBarOffsets = appBarOffsetScreenEvent.observe<Any>()
                .map(AppBarOffsetMapper(this, 7))
                .observeOnIoObservable()
                .observeOnMainObservable()
        disposables.add(appBarOffsets.subscribe(AppBarOffsetConsumer(this, 8), ExceptionSink))

        // Each selected-wallet event is held for 500 ms, then turned into a screen event and
        // pushed straight into the screen event relay. delay is applied to each item rather than
        // working as a debounce, so every selection still arrives.
        val selectedWallets = selectedWalletStream.observe<Any>()
                .map(SelectedWalletMapper(this, 4))
                .delay(500, TimeUnit.MILLISECONDS)
                .map(SelectedWalletEventMapper)
        disposables.add(selectedWallets.subscribe(screenEvents.relay, SelectedWalletErrorSink))

        // Only the first asset value is taken here. Later changes reach the screen through
        // observeAssetUpdates further down.
        disposables.add(assetService.observeAsset()
                .firstOrError()
                .observeOnMainSingle()
                .subscribe(AssetConsumer(this, 4), AssetErrorSink))
        loadWalletsWithAsset()

        // Two separate one-shot loads hang off the first asset id. Either may finish empty through
        // flatMapMaybe, and then its consumer is not called.
        disposables.add(assetService.observeAssetId()
                .firstOrError()
                .flatMapMaybe(AssetInfoLoader(this, 3))
                .observeOnIoMaybe()
                .observeOnMainMaybe()
                .subscribe(AssetInfoConsumer(this, 2), AssetInfoErrorSink))
        disposables.add(assetService.observeAssetId()
                .firstOrError()
                .flatMapMaybe(AssetDetailsLoader(this, 5))
                .observeOnIoMaybe()
                .observeOnMainMaybe()
                .subscribe(AssetDetailsConsumer(this, 3), AssetDetailsErrorSink))
        // Only Empty and Error address results get past ResultFilter. Data results are dropped
        // before AddressStateConsumer.
        disposables.add(assetAddressService.observeAddresses()
                .observeOnMainObservable()
                .filter(ResultFilter)
                .subscribe(AddressStateConsumer(this, 5), ErrorSink))
        // A repeated selection of the same period is dropped. The ONE_MONTH trigger below
        // therefore reaches the consumer once, and picking it again does nothing.
        disposables.add(periodSelection.observe<Period>()
                .distinctUntilChanged(PeriodEquality)
                .observeOnMainObservable()
                .subscribe(PeriodSelectionConsumer(this, 5), PeriodErrorSink))
        disposables.add(walletListScreenEvent.observe<Any>()
                .map(WalletListMapper(this, 6))
                .observeOnMainObservable()
                .subscribe(WalletListConsumer(this), WalletListErrorSink))
        // switchMapSingle abandons the query for an earlier asset when a new one arrives. ListSink
        // ignores the built list.
        disposables.add(transferAddressListScreenEvent.observe<Asset>()
                .switchMapSingle(AssetQueryBuilder(this))
                .observeOnMainObservable()
                .subscribe(ListSink, ThrowableSink))
        disposables.add(transactionCancelScreenEvent.observe<Any>()
                .map(TransactionCancelMapper(this, 1))
                .observeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(TransactionCancelConsumer(this), TransactionCancelErrorSink))
        val assetEventMapper = AssetEventMapper(this)
        disposables.add(assetService.events
                .map(assetEventMapper)
                .observeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(AssetEventConsumer(this), AssetEventErrorSink))
        disposables.add(assetService.updates
                .observeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(AssetUpdatesConsumer(this, 6), AssetUpdatesErrorSink))

        // 기본 조회 기간은 1개월
        periodSelection.trigger(Period.ONE_MONTH)

        // delayErrors is false here, so an error from any inner Maybe ends the whole wallet stream
        // at once.
        disposables.add(walletStore.observeWallet()
                .flatMapMaybe(WalletStoreMapper(this, 4), false)
                .observeOnMainMaybe()
                .subscribe(WalletStoreConsumer(this), WalletStoreErrorSink))

        // 화면 상태를 구성하는 Stream
        val assetUpdates = assetService.observeAssetUpdates()
                .map(AssetUpdateMapper(this, 3))
                .map(AssetHeaderMapper(this, 3))
        val periods = RxRelays.asObservable(periodChangeSubject, periodChangeSubject)
        val refreshing = RxRelays.asObservable(refreshObject, refreshObject)
        val prices = priceService.prices.observe()
        val headerStates = assetService.observeAssetId()
                .flatMap(HeaderStateLoader(this, 5), Int.MAX_VALUE)
                .startWithItem(HeaderState.Initial)
        // The action state is recomputed on each asset update, but AssetIdSelector passes on only
        // the id.
        val actionStates = Observable.combineLatest(assetService.observeAssetId(), assetService.observeAssetUpdates(), AssetIdSelector)
                .map(ActionsStateMapper(this, 2))
                .startWithItem(ActionsState(false, false, false))
        // combineLatest emits only after all seven inputs have a value. dataStateSubject,
        // periodChangeSubject and refreshObject have defaults, and header and action states start
        // with Initial and an all-false ActionsState. So the first screen state waits only on
        // assetUpdates and prices.
        val screenStates = Observable.combineLatest(assetUpdates, dataStateSubject, periods, refreshing, prices,
                headerStates, actionStates, ScreenStateCombiner(this))
        disposables.add(screenStates.observeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(ScreenStateConsumer(this, 2), ScreenStateErrorSink))
    }

    override fun releaseResources() {
        priceLoadDisposable?.dispose()
        refreshDisposable?.dispose()
        refreshDisposable = null

        // 인스턴스 초기화
        assetService.assetIdRelay = BehaviorRelay.create()
        // Subscribers of the old relays get no further values. The new asset id relay starts
        // empty, while the selection relays start at Selection.None.
        assetService.assetRelay = BehaviorRelay.createDefault(Selection.None())
        assetService.walletRelay = BehaviorRelay.createDefault(Selection.None())
        assetService.selectedWalletRelay = BehaviorRelay.createDefault(Selection.None())
    }

    /**
     * 선택된 자산을 가진 지갑 목록을 조회하여 첫 번째 지갑을 선택한다.
     */
    fun loadWalletsWithAsset() {
        // Takes the first asset id and one snapshot of the wallet list, filtered down to the
        // wallets that hold that asset.
        val disposable = assetService.observeAssetId()
                .firstOrError()
                .flatMapMaybe { assetId: String ->
                    walletRepository.observeWallets().firstElement().map(WalletsWithAssetFilter(assetId))
                }
                .observeOnIoMaybe()
                .observeOnMainMaybe()
                .subscribe({ walletsWithAssetId: List<*> ->
                    if (walletsWithAssetId.isNotEmpty()) {
                        // Only the first matching wallet is chosen. An empty list leaves the
                        // selection unchanged.
                        val wallet = walletsWithAssetId.first() as Wallet
                        // A wallet locked in assetService wins over this automatic pick.
                        if (!assetService.walletLocked) {
                            assetService.selectedWalletRelay.accept(Selection.Some(wallet))
                        }
                    }
                }, RefreshErrorSink)
        disposables.add(disposable)
    }

    /**
     * 데이터 항목 갱신시 처리 Action
     */
    class RefreshMapper(val viewModel: AssetDetailViewModel) : Function<Unit, Any> {
        /**
         * Returns a Single that runs LoadingSubscribeConsumer on subscribe, then reads localState
         * once and completes with the first state that LocalStateFilter accepts. If none passes,
         * firstOrError fails with NoSuchElementException.
         */
        @Throws(Exception::class)
        override fun apply(event: Unit): Any {
            val states = viewModel.localState.take(1).flatMap(LocalStateMapper(viewModel), Int.MAX_VALUE)
            val loaded = states.doOnNext(LocalStateConsumer(viewModel))
                    .filter(LocalStateFilter)
                    .firstOrError()
            return loaded.doOnSubscribe(LoadingSubscribeConsumer(viewModel))
        }
    }

    /**
     * 초기화 처리 Action
     */
    class LoadingConsumer(val viewModel: AssetDetailViewModel) : Consumer<Unit> {
        /**
         * The order matters. The previous load is cancelled and transfer readiness cleared before
         * localState turns true, so anything reacting to the flag sees the reset state.
         */
        @Throws(Exception::class)
        override fun accept(event: Unit) {
            viewModel.loadDisposable?.dispose()
            viewModel.transferReady.update(false)
            viewModel.localState.accept(true)
        }
    }

    /**
     * 선택된 기간으로 차트를 조회하는 Consumer
     */
    class PeriodConsumer(val viewModel: AssetDetailViewModel) : Consumer<Period> {
        @Throws(Exception::class)
        override fun accept(period: Period) {
            loadChart(viewModel, period)
        }
    }

    /**
     * Failures of loadWalletsWithAsset end silently, and no wallet is selected.
     */
    object RefreshErrorSink : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // 오류를 무시한다
        }
    }

    /**
     * 새로 고침 표시를 실행하는 Consumer
     */
    class RefreshFlashConsumer(val viewModel: AssetDetailViewModel) : Consumer<Unit> {
        @Throws(Exception::class)
        override fun accept(event: Unit) {
            showRefreshFlash(viewModel)
        }
    }

    /**
     * 상세 화면 이벤트를 전달하는 Consumer
     */
    class ActionConsumer(val assetDetailViewModel: AssetDetailViewModel) : Consumer<DetailsTarget> {
        @Throws(Exception::class)
        override fun accept(target: DetailsTarget) {
            assetDetailViewModel.screenEvents.emit(ScreenEvent.ShowDetails(target))
        }
    }

    /**
     * loadChart disposes the previous chart request before building a new one. If one month and
     * then one week are chosen in quick succession, only the one-week result reaches
     * dataStateSubject.
     */
    companion object {

        /**
         * 차트 데이터를 업데이트한다.
         *
         * @param period 차트 데이터의 주기
         */
        @JvmStatic
        fun loadChart(event: AssetDetailViewModel, period: Period) {
            // 기존 데이터 업데이트 상태를 중단한다.
            event.priceLoadDisposable?.dispose()

            // 차트 데이터 업데이트를 구성한다.
            val assetIdData = event.assetService.observeAssetId()
                    .firstOrError()
                    .doOnSubscribe(LoadingMarker(event))

            // AssetHistoryLoader first publishes the period to periodChangeSubject, then loads the
            // history. Load errors are turned into a chart state by onErrorReturn rather than
            // reaching LoggerErrors.
            val priceLoadObservable = assetIdData.flatMap(AssetHistoryLoader(event, period))

            // 데이터의 업데이트 이벤트를 구독한다.
            event.priceLoadDisposable = priceLoadObservable.observeOnIoSingle()
                    .observeOnMainSingle()
                    .subscribe(ChartStateConsumer(event, 4), LoggerErrors)
        }

        /**
         * Each call sets the flag to true and restarts a two-second timer. Calls at 0 s and 1.5 s
         * clear the flag at 3.5 s, because the first timer is disposed.
         */
        @JvmStatic
        fun showRefreshFlash(event: AssetDetailViewModel) {
            val refreshObject = event.refreshObject
            refreshObject.accept(true)
            event.refreshDisposable?.dispose()

            // 2초 후 새로 고침 표시를 해제한다.
            event.refreshDisposable = Single.just(false)
                    .delay(2, TimeUnit.SECONDS)
                    .observeOnIoSingle()
                    .observeOnMainSingle()
                    .subscribe { refreshObject.accept(it) }
        }
    }
}
