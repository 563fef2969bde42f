package app.alerts.edit

import resources.ResourcesRepository
import base.BasePresenter
import alerts.BuilderType
import app.alerts.Alert
import app.events2.Action
import app.events2.ScreenEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import result.OperationResult
import device.DeviceGateway
import app.analytics.AnalyticsTracker
import android.content.SharedPreferences as PreferenceStore
import logging.AppLogger.Logger as ErrorReporter
import app.alerts.AssetInfo2
import app.ui.rows.Formats
import io.reactivex.rxjava3.disposables.Disposable
import messages.MainMessage

abstract class PriceAlertBase(
    val interactor: PriceAlertInteractor,
    val resources: ResourcesRepository,
    deviceGateway: DeviceGateway,
    preferenceGateway: PreferenceStore,
    analytics: AnalyticsTracker,
    private val errors: ErrorReporter,
    builders: BuilderType,
) : BasePresenter() {

    /**
     * The store's actions are routed through BackContrast, bound to this presenter.
     */
    val store = action(PriceAlertTransformer(builders, this))

    /**
     * Success results first report the current asset price through trigger, then are re-emitted.
     * Failures pass through untouched.
     */
    fun bindAction(
        data: Observable<OperationResult<Alert>>,
        trigger: (BigDecimal, PriceValue) -> Unit,
    ): Observable<OperationResult<Alert>> {
        return data
            .flatMapSingle(AlertPriceMapper(this, trigger))
    }

    // -- alertedit: the form's state and what the create and edit presenters share

    /** What the screen tells its host: going back, a message, a changed or added alert. */
    val events = command<ScreenEvent>()

    /** Short texts the view shows: results and errors. */
    val messages = command<String>()

    /** True while a request runs; the view disables its button. */
    val loading = state(false)
    val isLoading get() = loading

    /** The target price as the user types it. */
    val amountInput = state("")

    /** The asset the alert is set on. */
    val selectedAsset = state<AssetInfo2>()

    /** The asset and its price, for the view. */
    val assetText = state<String>()

    /** The submit button. */
    val submitEvent = action<Unit>()

    /** The subscription of subscribeParams, kept so a later call can end it. */
    var paramsObserver: Disposable? = null

    override fun onCreate() {
        disposables.add(events.subscribe { event ->
            when (event) {
                ScreenEvent.BackClick -> navigationMessages.accept(MainMessage.Back)
                is ScreenEvent.ShowMessage -> messages.accept(event.text ?: resources.getString(event.textRes))
                is ScreenEvent.IconValue -> messages.accept(resources.getString(event.textRes))
                // Done with the alert: the screen closes the way it was opened.
                is ScreenEvent.AlertChanged<*, *>, is ScreenEvent.FlowRouted<*, *> -> store.accept(Unit)
                else -> {}
            }
        })
        disposables.add(interactor.assetSubject.subscribe { selectedAsset.accept(it) })
        subscribeParams()
    }

    /** (Re)reads what the form shows besides the input: the asset, its price and the alert. */
    abstract fun subscribeParams()

    /** The target price typed, when it is a positive number; else the view is told and null. */
    fun targetPrice(): BigDecimal? {
        val price = amountInput.value?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
        if (price == null) messages.accept(resources.getString(io.noone.androidwallet.R.string.price_alert_enter_price))
        return price
    }

    /** The asset with its price in [fiatSymbol]. */
    fun assetLine(asset: AssetInfo2, fiatSymbol: String): String =
        asset.name + " (" + asset.ticker + ") " + Formats.fiat(fiatSymbol, asset.price)

    fun showError(error: Throwable) {
        errors.e(error)
        messages.accept(Formats.error(resources, error))
    }

    fun handleError(error: Throwable) = showError(error)
    // -- end alertedit

    class BackContrast(
        private val builders: BuilderType,
        private val screen: PriceAlertBase,
    ) : Consumer<Unit> {
        override fun accept(any: Unit) {
            // From SETTINGS, StartAction is emitted before BackClick. Any other builder emits only
            // BackClick.
            when (builders) {
                BuilderType.SETTINGS -> {
                    screen.events.emit(Action.StartAction.INSTANCE)
                    screen.events.emit(ScreenEvent.BackClick)
                }
                else -> {
                    screen.events.emit(ScreenEvent.BackClick)
                }
            }
        }
    }
}
