package app.alerts.edit

import app.actions.ActionConsumer
import app.actions.ActionMapper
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
import app.deletion.DeleteAnalyticsFunction
import app.logging.ErrorLogger
import app.mapping.AlertFlatMapper
import ui.inbox.NotificationItemMapper
import app.params.ParamsLoader
import app.presentation.property.ActionProperties
import app.presentation.property.ActionProperty
import app.presentation.property.PropertyExt
import app.presentation.property.StateProperties
import app.presentation.property.StateProperty
import app.requests.RequestMapper
import app.resources.ResourceProvider
import app.rx.disposables.Disposables
import app.rx.extensions.RelayExt
import app.rx.functions.ValueConsumer
import app.rx.observers.ConsumerObserver
import app.rx.operators.MappedObservable
import app.rx.threads.RxThreads
import app.settings.SettingsRepository
import app.updates.UpdateConsumer
import io.reactivex.rxjava3.core.Observable

/**
 * Presenter for editing an existing alert. It observes the alert, submits updates and handles
 * deletion.
 */
class AlertEditPresenter(
    val analytics: AnalyticsTracker,
    val alertRepository: AlertStore,
    val assetStore: NotificationItemMapper,
    val limitStore: AlertDeleteCounter,
    val settingsStore: AlertDeleteCounter2,
    val limitsRepository: AlertLimitsRepository,
    val amountStore: InboxModelFactory,
    val priceSource: AssetStore,
    resourceProvider: ResourceProvider,
    settingsRepository: SettingsRepository,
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
    /**
     * deleteAction starts deletion. isDeleting tracks a delete in progress and is reset to false
     * on failure.
     */
    val deleteAction: ActionProperty = ActionProperties.create(this, null)
    val isDeleting: StateProperty<Boolean> = StateProperties.create(this)

    override fun onStart() {
        val alert = assetStore.alert
        // With Int.MAX_VALUE concurrency, flatMap subscribes to every inner stream at once. An
        // earlier inner stream is not cancelled when a new alert value arrives.
        val alertUpdates = RelayExt.observe(alert, alert).flatMap(AlertFlatMapper(this, 11), Int.MAX_VALUE)
        val scheduledAlert = RxThreads.observeMain(RxThreads.subscribeIo(alertUpdates))
        val alertObserver = ConsumerObserver(
            UpdateConsumer(this, 14),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        scheduledAlert.subscribe(alertObserver)
        val disposables = this.disposables
        // Registered in disposables so the alert subscription ends together with the presenter.
        disposables.add(alertObserver)
        super.onStart()
        val submits = PropertyExt.relayOf(submitEvent)
        val updated = RxThreads.observeMain(
            RxThreads.subscribeIo(
                withAnalytics(MappedObservable(submits, RequestMapper(this, 17)), AlertTargetLogger(this))
                    .w(UpdateResultFunction)
            )
        )
        val updateObserver = ConsumerObserver(
            AlertUpdateResultConsumer(this),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        updated.subscribe(updateObserver)
        disposables.add(updateObserver)
        val deletes = PropertyExt.relayOf(deleteAction)
        // This chain is only observed on the main thread. Unlike the update chain, it has no io
        // subscription.
        val deleted = RxThreads.observeMain(
            withAnalytics(MappedObservable(deletes, ActionMapper(this, 13)), DeleteAnalyticsFunction(this, 2))
        )
        val deleteObserver = ConsumerObserver(
            AlertDeleteResultConsumer(this),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        deleted.subscribe(deleteObserver)
        disposables.add(deleteObserver)
    }

    override fun subscribeParams() {
        // Any earlier params subscription is disposed first, so repeated calls leave at most one
        // active.
        paramsObserver?.let { Disposables.dispose(it) }
        val asset = RelayExt.observe(selectedAsset, selectedAsset)
        val alert = assetStore.alert
        val params = RxThreads.observeMain(
            RxThreads.subscribeIo(
                Observable.combineLatest(asset, RelayExt.observe(alert, alert), AlertParamsCombiner)
                    .u(ParamsLoader(this, 11))
            )
        )
        val observer = ConsumerObserver(
            ActionConsumer(this, 16),
            ValueConsumer<Throwable> { ErrorLogger.e(it) }
        )
        params.subscribe(observer)
        // Kept here so the next call can dispose it. It is not added to disposables.
        paramsObserver = observer
    }
}
