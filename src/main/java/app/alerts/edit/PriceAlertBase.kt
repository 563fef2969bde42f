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

abstract class PriceAlertBase(
    val interactor: PriceAlertInteractor,
    resources: ResourcesRepository,
    deviceGateway: DeviceGateway,
    preferenceGateway: PreferenceStore,
    analytics: AnalyticsTracker,
    errors: ErrorReporter,
    builders: BuilderType,
) : BasePresenter(resources, deviceGateway, analytics, preferenceGateway, errors) {

    /**
     * The store's actions are routed through BackContrast, bound to this presenter.
     */
    override val store = action(PriceAlertTransformer(builders, this))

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

    class BackContrast(
        private val builders: BuilderType,
        private val screen: PriceAlertBase,
    ) : Consumer<Unit> {
        override fun accept(any: Unit) {
            // From SETTINGS, StartAction is emitted before BackClick. Any other builder emits only
            // BackClick.
            when (builders) {
                BuilderType.SETTINGS -> {
                    screen.events.emit(Action.StartAction)
                    screen.events.emit(ScreenEvent.BackClick)
                }
                else -> {
                    screen.events.emit(ScreenEvent.BackClick)
                }
            }
        }
    }
}
