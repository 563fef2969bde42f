/*
 * Holds the statistics screen's RxJava state: the actions and commands the fragment binds to, plus
 * three relays with the latest period, wallet state and totals. load starts the subscriptions.
 * Period changes flow through PeriodChangeSelector, PeriodChangeHandler and StatisticsLoader to
 * LoadResultConsumer, refresh ticks go to RefreshConsumer, and price updates go to
 * RateUpdateConsumer. For each fiat currency the currency store emits, the period relay, wallets,
 * wallet state, asset totals, limits and totals relay are combined into StatisticPeriodUiModel
 * lists. Those lists are written to itemsState, and every subscription is added to disposables.
 */
package app.statistics

import base.BasePresenter
import consumers.LoadResultConsumer
import currency.FiatCurrency
import app.price.di.FiatCurrencyFactory
import app.limits.GetSendDailyLimitUseCase
import app.alerts.AnalyticsEvent
import domain.StatisticsPeriod
import flowables.TransformFlowable
import internalfunctions.FunctionConstants
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import items.StatisticPeriodUiModel
import limits.LimitActionChain
import messages.MainMessage
import navigation.StatisticsNavigation
import operators.FunctionObservable
import operators.HookedObservable
import operators.SelectorObservable
import operators.WrappedObservable
import periods.PeriodActionChain
import presentation.accept
import presentation.action
import presentation.command
import presentation.emit
import presentation.observable
import presentation.state
import presentation.update
import rates.RateUpdateConsumer
import refresh.RefreshConsumer
import relays.StateRelay
import outlines.RelayObservables
import screens.Screen
import result.DataState
import analytics.StatisticsLimitTracker
import transitions.ScreenTransitionChain
import ui.ServiceHolder
import usecases.AssetTotalsMapper
import usecases.PriceProvider
import settings.SettingsStore
import usecases.SyncEvmWalletUseCase
import utils.applyFlowableSchedulers
import utils.applyObservableSchedulers
import walletmodels.WalletItem
import wallets.WalletSource
import java.math.BigDecimal
import javax.inject.Inject

/**
 * settingsStore and resources are not read in this class; the other dependencies feed load or the
 * nested observers.
 */
class StatisticsPresenter @Inject constructor(
    val analytics: StatisticsLimitTracker,
    val walletSource: WalletSource,
    val settingsStore: SettingsStore,
    val fiatCurrencyProvider: FiatCurrencyFactory,
    val rateProvider: GetSendDailyLimitUseCase,
    val priceProvider: PriceProvider,
    val assetRepository: SyncEvmWalletUseCase,
    val resources: ServiceHolder
) : BasePresenter() {

    val itemsState = state<List<StatisticPeriodUiModel>>()

    val navigationEvents = command<StatisticsNavigation>()

    /**
     * periodState has no chain and load subscribes to it. It is fed by the initial change in load,
     * by onRemove in the fragment and by PeriodSelectObserver.
     */
    val periodState = action<PeriodChange>(null)

    /**
     * The fragment sends Unit here when the screen is shown, into limitAction when it is hidden,
     * and into refreshTrigger on each tick.
     */
    val refreshAction = action<Unit>(ScreenTransitionChain(this, 2))

    val periodAction = action<StatisticsPeriod>(PeriodActionChain(this, 3))

    val limitAction = action<Unit>(LimitActionChain(this, 8))

    /**
     * With no chain, every tick reaches RefreshConsumer directly through the subscription in load.
     */
    val refreshTrigger = action<Unit>(null)

    // -- the toolbar's back button and the host's screens (the portfolio)
    val backAction = action<Unit> { it.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    /**
     * screenEvents is the same object as navigationMessages, so ReloadObserver's PortfolioClick
     * and backAction's Back share one stream.
     */
    val screenEvents = navigationMessages

    /**
     * Each relay starts with a value, so the flowables built from them in load emit at once.
     * combineLatest therefore waits only on wallets, asset totals and limits.
     */
    val periodSubject = StateRelay.createDefault(StatisticsPeriod.ONE_MONTH)
    val walletsSubject = StateRelay.createDefault<DataState<WalletItem>>(DataState.Initial())

    val assetsSubject = StateRelay.createDefault<DataState<BigDecimal>>(DataState.Initial())

    override fun load() {
        val periodChanges = periodState
        val relay = periodChanges.observable()
        val selected = SelectorObservable(relay, PeriodChangeSelector)
        val handler = PeriodChangeHandler(this)
        val emptyConsumer = FunctionConstants.emptyConsumer
        val emptyAction = FunctionConstants.emptyAction
        val hooked = HookedObservable(selected, handler, emptyConsumer)
        val loader = StatisticsLoader(this)
        val loading = applyObservableSchedulers(FunctionObservable(hooked, loader))
            .map(StatisticsResultMapper)
            .subscribe(LoadResultConsumer(this, 12), LoadErrorConsumer(this), emptyAction)
        // A failure in the period chain reaches LoadErrorConsumer and, as with any RxJava error,
        // ends that subscription.
        disposables.add(loading)
        disposables.add(
            refreshTrigger.observable()
                .subscribe(RefreshConsumer(this, 12), FunctionConstants.errorNotImplemented, emptyAction)
        )
        disposables.add(
            applyFlowableSchedulers(priceProvider.prices())
                .subscribe(RateUpdateConsumer(this, 17), RateErrorHandler, emptyAction)
        )

        // This first ONE_MONTH change is pushed after the period subscription exists, so the
        // loader sees it even if the relay does not replay. Its flag is false, as with onRemove.
        periodChanges.accept(PeriodChange(StatisticsPeriod.ONE_MONTH, false))

        // Rebuilds the statistic items whenever the selected fiat currency changes
        disposables.add(fiatCurrencyProvider.currencyStore.observeSelected().switchMapRows(object : Function<FiatCurrency, Any> {
            override fun apply(selectedFiatCurrency: FiatCurrency): Any {
                val presenter = this@StatisticsPresenter
                val periods = presenter.periodSubject
                val latest = BackpressureStrategy.LATEST
                val periodFlow = RelayObservables.of(periods, periods).toFlowable(latest)
                val walletsFlow = presenter.walletSource.observeWallets().map(WalletListMapper)
                val walletsRelay = presenter.walletsSubject
                val walletsStateFlow = WrappedObservable(walletsRelay).toFlowable(latest)
                val assetsFlow = presenter.assetRepository.repository.observeAssets().map(AssetTotalsMapper)
                val limitsFlow = presenter.rateProvider.execute()
                val totalsRelay = presenter.assetsSubject
                // combineLatest emits once all six sources have emitted, then again whenever any
                // of them emits, giving StatisticsCombiner the latest six values. The selected
                // currency is captured in both the combiner and the items mapper.
                val combined = Flowable.combineLatest(
                    periodFlow,
                    walletsFlow,
                    walletsStateFlow,
                    assetsFlow,
                    limitsFlow,
                    WrappedObservable(totalsRelay).toFlowable(latest),
                    StatisticsCombiner(presenter, selectedFiatCurrency)
                )
                val itemsMapper = StatisticsItemsMapper(presenter, selectedFiatCurrency)
                return TransformFlowable(combined, itemsMapper)
            }
        }).subscribe(object : Consumer<List<StatisticPeriodUiModel>> {
            override fun accept(list: List<StatisticPeriodUiModel>) {
                // Each list replaces itemsState, which the fragment submits to the adapter.
                this@StatisticsPresenter.itemsState.update(list)
            }
        }, ErrorLogger, emptyAction))
    }

    class PeriodSelectObserver<T>(
        val presenter: StatisticsPresenter
    ) : Consumer<StatisticsPeriod> {
        override fun accept(period: StatisticsPeriod) {
            presenter.periodState.accept(PeriodChange(period, true))
        }
    }

    class ReloadObserver<T>(val presenter: StatisticsPresenter) :
        Consumer<Unit> {
        override fun accept(t: Unit) {
            presenter.screenEvents.emit(Screen.PortfolioClick)
        }
    }

    class StatisticClickObserver<T>(
        val presenter: StatisticsPresenter
    ) : Consumer<Unit> {
        /**
         * Emits the STATISTIC command, which the fragment answers with the set-limits dialog, then
         * sends the statistics_click_set_limit analytics event.
         */
        override fun accept(t: Unit) {
            presenter.navigationEvents.emit(StatisticsNavigation.STATISTIC)
            val analytics = presenter.analytics
            val event = AnalyticsEvent("statistics_click_set_limit")
            analytics.reporter.sink.send(event)
        }
    }

    /**
     * Only prints the stack trace. On the currency chain in load an error still ends the
     * subscription, so itemsState stops updating.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
