package app.alerts.edit

import app.alerts.AlertStore
import app.alerts.counter.AlertDeleteCounter
import ui.inbox.InboxModelFactory
import app.alerts.limits.AlertLimitsRepository
import app.alerts.params.AlertFormatter
import app.analytics.AnalyticsTracker
import app.balance3.AssetStore
import app.core.result.ErrorMapper
import app.core.schedulers.SchedulerProvider
import app.counter.AlertDeleteCounter2
import app.events.EventMapper
import app.events.ParamsMapper
import app.logging.ErrorLogger
import app.alerts.edit.ResultConsumer
import ui.inbox.NotificationItemMapper
import app.presentation.property.PropertyExt
import app.prices.PriceSource
import app.resources.ResourceProvider
import app.rx.disposables.Disposables
import app.rx.extensions.RelayExt
import app.rx.functions.ValueConsumer
import app.rx.observers.ConsumerObserver
import app.rx.operators.PublisherObservable
import app.rx.streams.MappedStream
import app.rx.threads.RxThreads
import app.settings.SettingsRepository
import app.state.StateCombiner
import app.state.StateConsumer
import io.reactivex.rxjava3.core.Observable

/**
 * Presenter for creating a price alert. It adds the create flow and a live state stream to the
 * form handling it shares through PriceAlertBase.
 */
class AlertCreatePresenter(
    val analytics: AnalyticsTracker,
    val alertRepository: AlertStore,
    val alertStore: PriceSource,
    val priceSource: AssetStore,
    val assetStore: NotificationItemMapper,
    val amountStore: InboxModelFactory,
    val limitStore: AlertDeleteCounter,
    val settingsStore: AlertDeleteCounter2,
    val limitsRepository: AlertLimitsRepository,
    settingsRepository: SettingsRepository,
    resourceProvider: ResourceProvider,
    schedulerProvider: SchedulerProvider,
    errorMapper: ErrorMapper,
    alertFormatter: AlertFormatter
) : PriceAlertBase(
    assetStore,
    schedulerProvider,
    settingsStore,
    resourceProvider,
    settingsRepository,
    errorMapper,
    alertFormatter
) {

    override fun onStart() {
        val prices = PublisherObservable(alertStore.observePrices())
        val assets = PublisherObservable(priceSource.prices.observe())
        val amount = RelayExt.observe(amountInput, amountInput)
        val balances = assetStore.balances
        // combineLatest emits only after prices, assets, amount and balances have each emitted
        // once. After that it emits again whenever any of them changes.
        val state = Observable.combineLatest(
            prices,
            assets,
            amount,
            RelayExt.observe(balances, balances),
            StateCombiner(this, 15)
        )
        // The stream is subscribed on the io scheduler and delivered on the main thread, so
        // StateConsumer may touch views.
        val scheduledState = RxThreads.observeMain(RxThreads.subscribeIo(state))
        val stateObserver = ConsumerObserver(
            StateConsumer(this, 14),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        scheduledState.subscribe(stateObserver)
        val disposables = this.disposables
        // Registered in disposables so this subscription ends together with the presenter.
        disposables.add(stateObserver)
        super.onStart()
        val submits = PropertyExt.relayOf(submitEvent)
        val created = RxThreads.observeMain(
            RxThreads.subscribeIo(
                withAnalytics(MappedStream(submits, EventMapper(this, 13)), analytics::logAlertCreated)
                    .w(CreateResultFunction)
            )
        )
        val createObserver = ConsumerObserver(
            AlertCreateResultConsumer(this),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        created.subscribe(createObserver)
        disposables.add(createObserver)
    }

    override fun subscribeParams() {
        // Any earlier params subscription is disposed first, so repeated calls leave at most one
        // active.
        paramsObserver?.let { Disposables.dispose(it) }
        val params = RxThreads.observeMain(
            RxThreads.subscribeIo(
                RelayExt.observe(selectedAsset, selectedAsset)
                    .u(AssetParamsMapper)
                    .u(ParamsMapper(this, 11))
            )
        )
        val observer = ConsumerObserver(
            ResultConsumer(this, 11),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        params.subscribe(observer)
        // Kept here so the next call can dispose it. It is not added to disposables.
        paramsObserver = observer
    }
}
