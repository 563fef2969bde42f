/*
 * Drives the screen that creates a price alert. On each submit it reads the target price, sets
 * loading to true and sends a create request on the IO scheduler, and ResultConsumer takes the
 * result on the main thread. Subscriptions opened in onCreate go into the inherited disposables,
 * and subscribeParams rebuilds the asset text line, replacing its previous subscription.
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

class AlertCreatePresenter(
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

    /** The create request that runs, if any. */
    var loadingDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        val disposables = this.disposables
        // A submit with a valid target price creates the alert (notifying by push); the result
        // goes to ResultConsumer on the main thread.
        val createObserver = submitEvent.filter { loading.value != true }.subscribe {
            // When targetPrice() gives null, the handler ends before loading is set, so no request
            // starts.
            val target = targetPrice() ?: return@subscribe
            loading.accept(true)
            loadingDisposable = bindAction(assetStore.create(target, true).toObservable(), PriceCallbackReference(analytics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this), { AppLogger.logger.e(it) })
        }
        disposables.add(createObserver)
    }

    override fun subscribeParams() {
        // Any earlier params subscription is disposed first, so repeated calls leave only one
        // running.
        paramsObserver?.let { Disposables.dispose(it) }
        // Takes the first asset value and the fiat symbol and joins them into one line; if the
        // asset stream completes empty, firstOrError fails and showError receives it.
        val params = Single.zip(assetStore.assetSubject.firstOrError(), assetStore.fiatSymbol()) { asset, fiat -> assetLine(asset, fiat) }
        val observer = params.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ assetText.accept(it) }, { showError(it) })
        paramsObserver = observer
    }
}
