/*
 * Drives the screen that edits an existing price alert, with update and delete paths that block
 * each other. The amount field follows the alert stream. A submit sends an update, and
 * AlertUpdateResultConsumer handles its result. A delete tap first fires a confirmation command,
 * then deleteAction starts the delete, and AlertDeleteResultConsumer handles its result. The
 * loading and isDeleting flags gate both paths, and subscribeParams rebuilds the header text with
 * the current target price.
 */
package app.alerts.edit

import alerts.BuilderType
import app.alerts.data.PriceAlertsGateway
import app.analytics.AnalyticsTracker
import app.rx.disposables.DisposableUtils as Disposables
import android.content.SharedPreferences as PreferenceStore
import device.DeviceGateway
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import logging.AppLogger.Logger as ErrorReporter
import resources.ResourcesRepository

class AlertEditPresenter(
    val analytics: PriceAnalytics,
    val alertRepository: PriceAlertsGateway,
    val assetStore: PriceAlertInteractor,
    resourceProvider: ResourcesRepository,
    deviceGateway: DeviceGateway,
    settingsRepository: PreferenceStore,
    tracker: AnalyticsTracker,
    errorMapper: ErrorReporter,
    alertFormatter: BuilderType
) : PriceAlertBase(
    assetStore,
    resourceProvider,
    deviceGateway,
    settingsRepository,
    tracker,
    errorMapper,
    alertFormatter
) {
    val deleteAction = action<Unit>()
    /**
     * Set to true when a delete starts and cleared here only by AlertDeleteResultConsumer on
     * failure; while it is true, submits, delete taps and further deletes are ignored.
     */
    val isDeleting = state(false)

    /** A tap on the delete badge; the view is asked to confirm before deleteAction. */
    val deletingFlag = action<Unit>()
    val deleteStateDisposable = command<Unit>()

    /** The update request that runs, if any. */
    var updateDisposable: Disposable? = null

    override fun onCreate() {
        val alert = assetStore.alert
        // The field starts from the alert's target price, and follows the alert as it changes.
        val alertObserver = alert.subscribe { amountInput.accept(it.targetPrice.toPlainString()) }
        val disposables = this.disposables
        disposables.add(alertObserver)
        super.onCreate()
        // An update is sent only when neither a request nor a delete is running; null flag values
        // count as false.
        val updateObserver = submitEvent.filter { loading.value != true && isDeleting.value != true }.subscribe {
            val target = targetPrice() ?: return@subscribe
            loading.accept(true)
            updateDisposable = bindAction(assetStore.update(target).toObservable(), PriceCallbackReference(analytics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ AlertUpdateResultConsumer(this).accept(it) }, { AppLogger.logger.e(it) })
        }
        disposables.add(updateObserver)
        disposables.add(deletingFlag.filter { isDeleting.value != true }.subscribe { deleteStateDisposable.accept(Unit) })
        // isDeleting is raised in doOnNext, before the delete is subscribed, so a second confirmed
        // delete arriving meanwhile is filtered out instead of queued by concatMapSingle.
        val deletes = deleteAction.filter { isDeleting.value != true }.doOnNext { isDeleting.accept(true) }
        // Deletes run one after another; each result is handled on the main thread.
        val deleted = deletes.concatMapSingle { assetStore.delete().subscribeOn(Schedulers.io()) }
            .observeOn(AndroidSchedulers.mainThread())
        val deleteObserver = deleted.subscribe({ AlertDeleteResultConsumer(this).accept(it) }, { AppLogger.logger.e(it) })
        disposables.add(deleteObserver)
    }

    override fun subscribeParams() {
        paramsObserver?.let { Disposables.dispose(it) }
        val asset = assetStore.assetSubject
        val alert = assetStore.alert
        // The text is the asset line, a newline, and the current-target string formatted with the
        // alert's target price in the fiat symbol; all three sources must emit once, or the error
        // goes to showError.
        val params = Single.zip(asset.firstOrError(), alert.firstOrError(), assetStore.fiatSymbol()) { a, current, fiat ->
            assetLine(a, fiat) + "\n" + resources.getString(io.noone.androidwallet.R.string.price_alert_current_target)
                .format(app.ui.rows.Formats.fiat(fiat, current.targetPrice))
        }
        val observer = params.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ assetText.accept(it) }, { showError(it) })
        paramsObserver = observer
    }
}
