/*
 * Runs the home feed: construction seeds a placeholder state, then i() wires RxJava streams and a
 * settings-loading coroutine, l() rebuilds the badge subscription and rereads notification
 * permission, and j() cancels coroutines and two refresh requests. Most data passes through
 * BehaviorRelay fields: refresh methods and small combiners push into priceAlerts, notifications,
 * walletBalances, balanceItems and alertsIndicator, and subscribeToMainState merges these with
 * market, asset, sync and balance streams into one state handed to MainStateConsumer. Each
 * nullable Disposable field holds the single live subscription of a request that can restart, and
 * is disposed before being replaced.
 */
package app.home.ui

import Qp.a
import Qp.b
import Qp.e
import Qp.g
import actionqueue.ReloadMapper
import alerts.AlertsInteractor
import alertsui.AlertsIndicator
import analytics.EventLogger
import android.os.Build
import assets.AssetDetailsInteractor
import assets.BalanceAlertsInteractor
import actions.CompletionAction
import assets.PricesInteractor
import assets.TransactionInteractor
import badges.BadgeStateCombiner
import badges.PermissionRequestHandler
import balances.BalancesCombiner
import base.BasePm
import bindings.ReloadConsumer
import bindings.WalletsSyncMapper
import cards.CardClicksHandler
import charts.ChartClicksHandler
import combiners.MainStateCombiner
import combiners.MainStateConsumer
import common.LoadableData
import result.Outcome
import common.PermissionChecker
import connection.ConnectionStateMapper
import core.ConnectionInteractor
import core.UserSettings
import we.WalletManager
import details.RefreshHandler
import device.DeviceGateway
import dialogs.AlertsIndicatorConsumer
import dialogs.BackupHandler
import dialogs.HideBalanceHandler
import dialogs.RateAppHandler
import elements.SettingsClicksHandler
import elements.SwapClicksHandler
import errors.ErrorHandler
import exchange.ExchangeRateGateway
import flows.BalanceItemsConsumer
import flows.SocketEventsConsumer
import flows.WalletSwitchMapper
import frames.BadgeStateConsumer
import gateways.AvailableCryptoOperationGateway
import gateways.NotificationsGateway
import gateways.PriceAlertsGateway
import handlers.AddWalletClicksHandler
import handlers.AssetClicksHandler
import handlers.BalanceItemsMapper
import handlers.BuyClicksHandler
import handlers.NotificationsClicksHandler
import handlers.PriceAlertsClicksHandler
import handlers.ReceiveClicksHandler
import handlers.SendClicksHandler
import handlers.WalletClicksHandler
import handlers.WalletUpdatesConsumer
import home.AppSettingsInteractor
import home.WalletAlertsFilter
import home.WalletAlertsLoader
import home.WalletAlertsMapper
import home.WalletsPresenceFilter
import intents.ShareHandler
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import items.HeaderItem
import items.SectionItem
import items.WalletItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.rxObservable
import kotlinx.coroutines.withContext
import mainstate.LoadingState
import mainstate.MainState
import mainstate.ToolbarIcon
import mapping.MainItemsMapper
import navigation.Route
import notifications.Notification
import notifier.SystemMessageNotifier
import operators.distinctRelay
import permissions.NotificationPermissionState
import providers.ImportMnemonicSuccessProvider
import providers.SelectedWalletProvider
import providers.WpRouterProvider
import quickactions.ScanClicksHandler
import relays.observeRelay
import resources.ResourcesRepository
import schedulers.observeFlowableOnMain
import schedulers.observeObservableOnMain
import schedulers.observeSingleOnMain
import schedulers.subscribeCompletableOnIo
import schedulers.subscribeFlowableOnIo
import schedulers.subscribeObservableOnIo
import schedulers.subscribeSingleOnIo
import sections.SectionType
import socket.SocketInteractor
import sync.SyncManager
import app.resources.ResourceProvider
import usecases.GetAssetWithBalancesUseCase
import walletbalances.WalletBalance
import walletflows.WalletAlertsFlatMapper
import wallets.BalanceInteractor
import wallets.MainRouter
import wallets.MarketRepository
import wallets.WalletInteractor
import wallets.WalletsRelay

/**
 * Every dependency is a public val, so the handlers, mappers and consumers built with this
 * presenter, such as WalletClicksHandler(this, 8), can reach them through it.
 */
class MainPm(
    val importMnenonicSuccessProvider: ImportMnemonicSuccessProvider,
    val eventLogger: EventLogger,
    val resourceProvider: ResourceProvider,
    val selectedWalletProvider: SelectedWalletProvider,
    val priceAlertsGateway: PriceAlertsGateway,
    val syncManager: SyncManager,
    val notificationsGateway: NotificationsGateway,
    val balanceInteractor: BalanceInteractor,
    val walletInteractor: WalletInteractor,
    val marketRepository: MarketRepository,
    val mainItemsMapper: MainItemsMapper,
    val systemMessageNotifier: SystemMessageNotifier,
    val errorHandler: ErrorHandler,
    val resourcesRepository: ResourcesRepository,
    val userSettings: UserSettings,
    val walletsRelay: WalletsRelay,
    val alertsInteractor: AlertsInteractor,
    val assetDetailsInteractor: AssetDetailsInteractor,
    val connectionInteractor: ConnectionInteractor,
    val deviceGateway: DeviceGateway,
    val permissionChecker: PermissionChecker,
    val pricesInteractor: PricesInteractor,
    val transactionInteractor: TransactionInteractor,
    val exchangeRateGateway: ExchangeRateGateway,
    val appSettings: AppSettingsInteractor,
    val walletManager: WalletManager,
    val socketInteractor: SocketInteractor,
    val availableCryptoOperationGateway: AvailableCryptoOperationGateway,
    val balanceAlertsInteractor: BalanceAlertsInteractor,
    val getAssetWithBalancesUseCase: GetAssetWithBalancesUseCase,
    val wpRouterProvider: WpRouterProvider,
    val mainRouter: MainRouter
) : BasePm() {

    // Holds the observer of the latest request started by refreshNotifications; j() disposes and
    // clears it.
    var walletsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the latest request started by refreshPriceAlerts; j() disposes and clears it too.
    var priceAlertsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the latest request started by refreshBalanceAlerts, replaced on each call.
    var balanceAlertsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the reload subscription made in i(); it is not added to disposables.
    var initDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the delayed permission reread that l() schedules once a permission state is already
    // stored.
    var notificationPermissionDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the badge state subscription built by l().
    var stateDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    // Holds the wallet alerts subscription built by subscribeToWalletAlerts.
    var reconnectDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    // Coroutines in scope run on the main thread and are all cancelled when j() runs.
    val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    // Assigned once, in the init block below, from the placeholder state built there.
    val mainState: Qp.j_2<MainState>

    // Builds the state shown before any data arrives: a balance header, one section whose title
    // and subtitle are read from string resources, and three wallet rows in the LOADING state;
    // both toolbar icons start with false and the LoadingState with true.
    init {
        val items = ArrayList<Any>()
        items.add(HeaderItem.Balance())
        // The strings are read through the mapper's own resourcesRepository, not the
        // resourcesRepository passed to this class.
        val strings = mainItemsMapper.resourcesRepository
        val title = strings.getString(2131952602)
        val subtitle = strings.getString(2131952596)
        val sectionType = SectionType.ADD_WALLETS
        items.add(SectionItem(title, subtitle, true))
        // Placeholder wallet rows shown while the real wallets load
        List(3) {
            // List(3) is used only for its lambda: each of its three runs adds one row to items,
            // and the resulting List of Booleans is dropped.
            items.add(
                WalletItem(
                    "", "", "", "", "", "", "", "", null, null, null, null, "",
                    WalletItem.State.LOADING, false, false, true, null, null, null
                )
            )
        }
        // Properties and init blocks run in declaration order, so mainState is set before any
        // field below, including the click handlers that receive this presenter.
        mainState = b(
            MainState(
                ToolbarIcon(false, 2131231025),
                ToolbarIcon(false, 2131231087),
                items,
                LoadingState(true)
            )
        )
    }

    val scrollUpCommand: Qp.c_2<Unit> = b()
    val showMessageCommand: Qp.c_2<String> = b()
    val navigateCommand: Qp.c_2<Route.Target> = b()
    // Starts as an empty list; i() passes each distinct value to WalletsSyncMapper, and
    // subscribeToBalanceItems combines it with the wallets.
    val walletBalances: com.jakewharton.rxrelay3.BehaviorRelay<List<WalletBalance>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(emptyList())
    // Starts with isLoading true, so the main state can combine before the first notifications
    // response; refreshNotifications replaces the value with each response.
    val notifications: com.jakewharton.rxrelay3.BehaviorRelay<LoadableData<Notification>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(LoadableData<Notification>(isLoading = true))
    // Starts empty until refreshPriceAlerts delivers a list; it reaches the main state through
    // observeRelay.
    val priceAlerts: com.jakewharton.rxrelay3.BehaviorRelay<List<String>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(emptyList())
    // Fed by the combination of price and balance alerts built in i().
    val alertsIndicator: com.jakewharton.rxrelay3.BehaviorRelay<AlertsIndicator> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(AlertsIndicator(false))
    // Has no initial value, so ErrorMessageConsumer gets nothing until the first accept; as a
    // BehaviorRelay it hands the last message to each new subscriber.
    val errorMessages: com.jakewharton.rxrelay3.BehaviorRelay<String> = com.jakewharton.rxrelay3.BehaviorRelay.create<String>()
    // Filled by BalanceItemsConsumer from the wallets and balances combination, and read as one of
    // the main state's sources.
    val balanceItems: com.jakewharton.rxrelay3.BehaviorRelay<List<BalanceItem>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(emptyList())
    // No initial value: l() uses hasValue() to tell its first call, which stores a state at once,
    // from later ones, which reread it after a delay.
    val notificationPermission: com.jakewharton.rxrelay3.BehaviorRelay<NotificationPermissionState> = com.jakewharton.rxrelay3.BehaviorRelay.create<NotificationPermissionState>()
    val reloadClicks: Qp.a_2<Any> = a<Any>(null)
    val openBackupCommand: Qp.c_2<Unit> = b()
    val isBalanceVisible: Qp.j_2<Boolean> = b(true)
    // Each handler receives this presenter while it is still being constructed, so fields declared
    // further down are not yet set when these lines run.
    val walletClicks = a(WalletClicksHandler(this, 8))
    val addWalletClicks = a(AddWalletClicksHandler(this, 4))
    val assetClicks = a(AssetClicksHandler(this, 11))
    val notificationsClicks = a(NotificationsClicksHandler(this, 10))
    val priceAlertsClicks = a(PriceAlertsClicksHandler(this, 9))
    val settingsClicks = a(SettingsClicksHandler(this, 6))
    val refreshSwipes = a(RefreshHandler(this, 8))
    val sendClicks = a(SendClicksHandler(this, 4))
    val receiveClicks = a(ReceiveClicksHandler(this, 9))
    val buyClicks = a(BuyClicksHandler(this, 8))
    val swapClicks = a(SwapClicksHandler(this, 9))
    val scanClicks = a(ScanClicksHandler(this, 5))
    val hideBalanceClicks = a(HideBalanceHandler(this, 9))
    val backupClicks = a(BackupHandler(this, 9))

    init {
        // These two handlers are registered but kept in no field.
        a(CardClicksHandler(this, 8))
        a(RateAppHandler(this, 8))
    }

    val permissionRequests = a(PermissionRequestHandler(this, 10))
    val shareClicks = a(ShareHandler(this, 6))
    val chartClicks = a(ChartClicksHandler(this, 7))
    val isRefreshing: Qp.j_2<Boolean> = b(false)
    val syncProgress: Qp.j_2<SyncProgress> = b(SyncProgress("", false, 1.0f, true))

    // The screen's events, navigation, permission requests and analytics, as the home feed's
    // click observers and consumers send them.
    val events: com.jakewharton.rxrelay3.PublishRelay<app.events2.ScreenEvent> = com.jakewharton.rxrelay3.PublishRelay.create()
    val navigationCommand: Qp.c_2<app.events2.ScreenEvent> = b()
    val requestPermissionsCommand: com.jakewharton.rxrelay3.PublishRelay<Unit> = com.jakewharton.rxrelay3.PublishRelay.create()
    // Both the analytics wrapper and the navigator's sink are built on the same eventLogger.
    val analytics = metrics.Analytics(eventLogger)
    val navigator = HomeNavigator(domain.AnalyticsSink(eventLogger))

    // The feed's header and list: the inbox button (the notifications), the account button, whether
    // the scan button shows (while there are wallets to pay from), whether the list is scrolled off its
    // top, and the asset picker's caller when receive has no wallet.
    val inboxClicks: Qp.a_2<Unit>
        get() = notificationsClicks
    // The lambda attaches HomeAccountClickConsumer through doOnNext, so each account click reaches
    // it with this presenter.
    val accountClicks = a<Unit> { doOnNext(HomeAccountClickConsumer(this@MainPm)) }
    val uiEffectCommand: Qp.j_2<Boolean> = b(false)
    val walletState: Qp.j_2<Boolean> = b(false)
    // Each value is negated before being handed to Qp.i_2.b with walletState, so true here goes
    // out as false there.
    val feedScrolledToTop = a<Boolean> { doOnNext { Qp.i_2.b(walletState, !it) } }
    val callerScreens: com.jakewharton.rxrelay3.PublishRelay<app.asset.ui.CallerScreen.Source> = com.jakewharton.rxrelay3.PublishRelay.create()

    // Takes only the first connection value; firstOrError turns an empty stream into a
    // NoSuchElementException, which, like any failure here, is only logged. The value passes once
    // through ConnectionStateMapper to ConnectionConsumer.
    private fun subscribeToConnection() {
        val connection = connectionInteractor.connectionRepository.observeConnection().firstOrError()
        val disposable = connection.flatMap(ConnectionStateMapper(this, 6))
            .subscribe(ConnectionConsumer(this)) { timber.log.Timber.e(it) }
        disposables.add(disposable)
    }

    // Nothing reaches MainStateConsumer until all eight sources have emitted once; notifications,
    // balanceItems and alertsIndicator already hold values, so the market, asset, sync and balance
    // streams decide when the first state appears.
    private fun subscribeToMainState() {
        val priceAlertsSource = observeRelay(priceAlerts, priceAlerts)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val notificationsSource = notifications.toFlowable(BackpressureStrategy.LATEST).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val balanceItemsSource = balanceItems.toFlowable(BackpressureStrategy.LATEST)
        val marketsSource = marketRepository.observeMarkets().map(MarketsMapper)
        val alertsIndicatorSource = alertsIndicator.hide().toFlowable(BackpressureStrategy.LATEST).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val assetsSource = getAssetWithBalancesUseCase.execute().map(AssetsMapper).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        // Sync progress is passed on only after 500 ms with no newer value, so rapid progress
        // ticks collapse to the last one.
        val syncStateSource = syncManager.observeSyncProgress()
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(500L, TimeUnit.MILLISECONDS)
        // BalancesCombiner merges balances, total balance, rates and currency, recomputing
        // whenever any of the four changes once all have emitted.
        val balances = Flowable.combineLatest(
            balanceInteractor.observeBalances(),
            balanceInteractor.observeTotalBalance(),
            balanceInteractor.ratesRepository.observeRates(),
            balanceInteractor.currencyRepository.observeCurrency().toFlowable(BackpressureStrategy.LATEST),
            BalancesCombiner
        )
        val balancesSource = balances.subscribeFlowableOnIo()
        // A second 500 ms debounce on the combined state: if balances change at 0 ms and
        // notifications at 300 ms, one state built from both is emitted at 800 ms. Changes
        // arriving less than 500 ms apart keep postponing the output.
        val disposable = Flowable.combineLatest(
            priceAlertsSource,
            notificationsSource,
            balanceItemsSource,
            marketsSource,
            alertsIndicatorSource,
            assetsSource,
            syncStateSource,
            balancesSource,
            MainStateCombiner(mainItemsMapper, 13)
        )
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribeFlowableOnIo()
            .observeFlowableOnMain()
            .subscribe(MainStateConsumer(this, 15), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    // Import events are observed on the io scheduler, so ImportSuccessConsumer runs off the main
    // thread.
    private fun subscribeToImportSuccess() {
        val disposable = importMnenonicSuccessProvider.observe()
            .subscribeFlowableOnIo()
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(ImportSuccessConsumer(this), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    // reconnectDisposable keeps only the newest subscription, and the old one is disposed
    // first. Every new subscription is also added to disposables.
    private fun subscribeToWalletAlerts() {
        reconnectDisposable?.let { it.dispose() }
        val settings = appSettings
        val wallets = settings.walletInteractor.observeWallets()
        // Each wallets emission starts a new inner stream through flatMap while earlier ones keep
        // running; only items passing WalletAlertsFilter go on to WalletAlertsLoader and
        // WalletAlertsMapper.
        val walletAlerts = wallets.flatMap(WalletAlertsFlatMapper(settings, 11)).filter(WalletAlertsFilter).flatMap(WalletAlertsLoader(settings)).map(WalletAlertsMapper)
        val disposable = walletAlerts
            .subscribeFlowableOnIo()
            .observeFlowableOnMain()
            .subscribe(WalletUpdatesConsumer(this, 15), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        reconnectDisposable = disposable as io.reactivex.rxjava3.disposables.Disposable
        disposables.add(disposable)
    }

    // walletBalances starts empty, so the wallets stream alone decides when the first pair forms.
    // Changes within 300 ms collapse: wallets and balances changing 100 ms apart give one
    // BalanceItemsMapper call 300 ms after the second, and the result lands in balanceItems for
    // the main state.
    private fun subscribeToBalanceItems() {
        val wallets = walletInteractor.observeWallets()
        val source = Flowable.combineLatest(
            wallets,
            walletBalances.toFlowable(BackpressureStrategy.LATEST),
            WalletsBalancesCombiner
        ).debounce(300L, TimeUnit.MILLISECONDS)
        val disposable = source.map(BalanceItemsMapper(mainRouter, 12))
            .subscribeFlowableOnIo()
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(BalanceItemsConsumer(balanceItems, 16), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    // Only the first wallets list reaches FirstWalletsConsumer; an empty stream fails with
    // NoSuchElementException and is logged.
    private fun subscribeToFirstWallets() {
        val firstWallets = walletInteractor.observeWallets().firstOrError()
        val disposable = firstWallets.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(FirstWalletsConsumer(this)) { timber.log.Timber.e(it) }
        disposables.add(disposable)
    }

    private fun subscribeToWalletSwitches() {
        // Wallet lists pass only after one second without a newer one; after WalletsFilter,
        // switchMap disposes the previous WalletSwitchMapper stream whenever a new list arrives,
        // so only the newest list is followed.
        val wallets = walletInteractor.observeWallets().debounce(1L, TimeUnit.SECONDS)
        val switched = wallets.filter(WalletsFilter).switchMap(WalletSwitchMapper(this, 9))
        val disposable = switched
            .subscribeFlowableOnIo()
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(WalletSwitchConsumer, { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    // Starts the screen's subscriptions: reload, notifications, sync events, wallet sync, alerts
    // indicator, sync progress, alert refreshes, socket events, errors and wallet presence begin
    // at once, while the seven subscribeTo methods wait for user settings to load.
    override fun i() {
        // A repeated call disposes the previous reload subscription before replacing it.
        initDisposable?.let { it.dispose() }
        val reloads = g(reloadClicks)
        // Each reload click is mapped by ReloadMapper and handled by ReloadConsumer.
        initDisposable = reloads.map(ReloadMapper(this, 20))
            .subscribeObservableOnIo()
            .observeObservableOnMain()
            .subscribe(ReloadConsumer(this, 11), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION) as io.reactivex.rxjava3.disposables.Disposable
        // The first notifications, price alerts and balance alerts requests all pass false as
        // force.
        refreshNotifications(false)
        // Every sync progress value reaches SyncEventsConsumer without the 500 ms debounce the
        // main state applies.
        disposables.add(
            syncManager.observeSyncProgress().toFlowable(BackpressureStrategy.LATEST)
                .subscribeFlowableOnIo()
                .observeFlowableOnMain()
                .subscribe(SyncEventsConsumer(this), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        // distinctRelay is called with walletBalances twice; each value it emits starts a
        // WalletsSyncMapper completable, and flatMapCompletable runs these side by side rather
        // than cancelling older ones.
        val walletsSync = distinctRelay(walletBalances, walletBalances).flatMapCompletable(WalletsSyncMapper(this, 13))
            .subscribeCompletableOnIo()
        disposables.add(
            walletsSync.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CompletionAction()) { timber.log.Timber.e(it) }
        )
        val alertsGateway = alertsInteractor.alertsGateway
        // The indicator waits for both price and balance alerts to emit once, then updates
        // alertsIndicator on every change of either.
        val alertsIndicatorSource = Flowable.combineLatest(
            alertsGateway.observePriceAlerts(),
            alertsGateway.observeBalanceAlerts(),
            AlertsIndicatorCombiner
        )
        disposables.add(
            alertsIndicatorSource
                .subscribeFlowableOnIo()
                .observeFlowableOnMain()
                .subscribe(AlertsIndicatorConsumer(alertsIndicator, 16), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        // SyncProgressCombiner merges sync progress, total balance and transactions once each has
        // emitted; every result is given to e(syncProgress).
        val syncProgressSource = Flowable.combineLatest(
            syncManager.observeSyncProgress().toFlowable(BackpressureStrategy.LATEST),
            balanceInteractor.observeTotalBalance(),
            transactionInteractor.transactionsRepository.observeTransactions().toFlowable(BackpressureStrategy.LATEST),
            SyncProgressCombiner
        )
        disposables.add(
            syncProgressSource
                .observeFlowableOnMain()
                .subscribe(e(syncProgress), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        refreshPriceAlerts(false)
        refreshBalanceAlerts(false)
        // Socket events pass only after 2 s of quiet: ten events within one second reach
        // SocketEventsConsumer once, two seconds after the last.
        disposables.add(
            socketInteractor.observeEvents()
                .debounce(2L, TimeUnit.SECONDS)
                .subscribe(SocketEventsConsumer(this, 11), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        // scope runs on Dispatchers.Main, so after the load on Dispatchers.Default the code
        // resumes on the main thread.
        scope.launch {
            try {
                withContext(Dispatchers.Default) { userSettings.load() }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                subscribeToBalanceItems()
                subscribeToWalletSwitches()
                subscribeToMainState()
                subscribeToFirstWallets()
                subscribeToConnection()
                subscribeToImportSuccess()
                subscribeToWalletAlerts()
            }
        }
        // Each string accepted into errorMessages, including a replayed last one, goes to
        // ErrorMessageConsumer.
        disposables.add(
            errorMessages.hide()
                .observeObservableOnMain()
                .subscribe(ErrorMessageConsumer(systemMessageNotifier), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
        // uiEffectCommand receives true while the wallet list is non-empty and false when it is
        // empty.
        disposables.add(walletInteractor.observeWallets().map { it.isNotEmpty() }.subscribe(e(uiEffectCommand)) { timber.log.Timber.e(it) })
    }

    // Cancelling job's children cancels every coroutine launched in scope, including the settings
    // load started in i(); the scope stays open for the next bind's i().
    override fun j() {
        job.cancelChildren()
        // Of the refresh requests, only notifications and price alerts are stopped here; the
        // fields are nulled so the next refresh finds nothing to dispose.
        walletsDisposable?.let { it.dispose() }
        walletsDisposable = null
        priceAlertsDisposable?.let { it.dispose() }
        priceAlertsDisposable = null
    }

    // stateDisposable keeps only the newest badge subscription, and the old one is disposed
    // first. BadgeStateConsumer sees nothing until all six sources have emitted once.
    override fun l() {
        stateDisposable?.let { it.dispose() }
        val settings = appSettings
        // Prefixing Unit makes this source emit at once, so the badges do not wait for the first
        // unread value.
        val unread = Observable.concat<Any>(Observable.just(Unit), settings.notificationsSource.observeUnread())
            .toFlowable(BackpressureStrategy.LATEST)
        val alertsGateway = settings.alertsGateway
        // Messages come from a coroutine Flow, converted to a Flowable for the combination.
        val messages = alertsGateway.observeMessages().asFlowable()
        // distinctUntilChanged here and on pin and balance alerts drops repeated equal values, so
        // BadgeStateCombiner runs only on real changes.
        val backedUp = settings.backupState.backupRepository.observeBackedUp()
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
        // Wallet lists failing WalletsPresenceFilter are dropped, so the badges stay unset until a
        // list passes.
        val wallets = settings.walletInteractor.observeWallets().filter(WalletsPresenceFilter)
        val pinEnabled = settings.securityState.securityRepository.observePinEnabled()
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
        val badgeState = Flowable.combineLatest(
            unread,
            messages,
            backedUp,
            wallets,
            alertsGateway.observeBalanceAlerts().distinctUntilChanged(),
            pinEnabled,
            BadgeStateCombiner(settings, 7)
        )
        val disposable = badgeState
            .subscribeFlowableOnIo()
            .observeFlowableOnMain()
            .subscribe(BadgeStateConsumer(this, 10), { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        stateDisposable = disposable as io.reactivex.rxjava3.disposables.Disposable
        disposables.add(disposable)
        // The first call stores a state at once; later calls replace any pending reread with a new
        // one 500 ms ahead.
        if (notificationPermission.hasValue()) {
            notificationPermissionDisposable?.let { it.dispose() }
            // Re-read the permission state after a short delay so a change made in system settings is picked up
            notificationPermissionDisposable = Single.just(Unit)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeSingleOnIo()
                .observeSingleOnMain()
                .subscribe({
                    notificationPermission.accept(
                        NotificationPermissionState(
                            if (Build.VERSION.SDK_INT >= 33) {
                                permissionChecker.isGranted("android.permission.POST_NOTIFICATIONS")
                            } else {
                                true
                            },
                            deviceGateway.areNotificationsEnabled()
                        )
                    )
                }, { timber.log.Timber.e(it) }) as io.reactivex.rxjava3.disposables.Disposable
        } else {
            // Nothing is stored yet, so the state is read and stored synchronously.
            notificationPermission.accept(
                NotificationPermissionState(
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionChecker.isGranted("android.permission.POST_NOTIFICATIONS")
                    } else {
                        true
                    },
                    deviceGateway.areNotificationsEnabled()
                )
            )
        }
    }

    // Only one notifications request is live at a time. The previous observer is disposed,
    // then the new one is subscribed and stored in walletsDisposable. force is passed straight to
    // the gateway.
    fun refreshNotifications(force: Boolean) {
        walletsDisposable?.let { it.dispose() }
        val source = notificationsGateway.observeNotifications(force)
            .subscribeObservableOnIo()
            .observeObservableOnMain()
        // The LambdaObserver is built by hand because subscribe(observer) returns nothing; the
        // observer itself is the Disposable kept in walletsDisposable. Every response, loading
        // ones included, replaces the notifications value.
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<LoadableData<Notification>>({ notifications.accept(it) }, { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        source.subscribe(observer)
        walletsDisposable = observer
    }

    // Follows the same single-request pattern as refreshNotifications, tracked in
    // balanceAlertsDisposable; the returned Outcome goes to IgnoreConsumer, so only the refresh
    // itself has any effect.
    fun refreshBalanceAlerts(force: Boolean) {
        balanceAlertsDisposable?.let { it.dispose() }
        // rxObservable runs the suspending refresh only when subscribed and emits its result once,
        // so disposing the previous observer also cancels a refresh still running.
        val source = rxObservable<Outcome<*>> {
            send(balanceAlertsInteractor.balanceAlertsRepository.refresh(force))
        }
            .subscribeObservableOnIo()
            .observeObservableOnMain()
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<Outcome<*>>(IgnoreConsumer, { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        source.subscribe(observer)
        balanceAlertsDisposable = observer
    }

    // Follows the same pattern as refreshBalanceAlerts, but the returned list is pushed into
    // priceAlerts, which feeds the main state.
    fun refreshPriceAlerts(force: Boolean) {
        priceAlertsDisposable?.let { it.dispose() }
        val source = rxObservable<List<String>> {
            send(priceAlertsGateway.refreshPriceAlerts(force))
        }
            .subscribeObservableOnIo()
            .observeObservableOnMain()
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<List<String>>({ priceAlerts.accept(it) }, { timber.log.Timber.e(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        source.subscribe(observer)
        priceAlertsDisposable = observer
    }
}
