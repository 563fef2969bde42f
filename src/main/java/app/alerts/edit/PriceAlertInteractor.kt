package app.alerts.edit

import app.alerts.Alert
import app.alerts.AssetId
import app.alerts.AssetInfo2
import app.alerts.data.PriceAlertsGateway
import app.fiat.FiatCurrencyGateway
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import result.OperationResult

/**
 * The price-alert screen's data: the asset the alert is set on, the alert being edited (none while
 * one is created), and the requests that create, update and delete it through [gateway]. Each
 * request answers with an [OperationResult] rather than an error, so the screen's chains go on.
 */
class PriceAlertInteractor(
    private val gateway: PriceAlertsGateway,
    private val fiatGateway: FiatCurrencyGateway,
    asset: AssetInfo2,
    alert: Alert?,
) {
    /** The asset the alert is set on. */
    val assetSubject: BehaviorSubject<AssetInfo2> = BehaviorSubject.createDefault(asset)

    /** The edited alert as the server last gave it; without a value while one is created. */
    val alert: BehaviorRelay<Alert> = if (alert != null) BehaviorRelay.createDefault(alert) else BehaviorRelay.create()

    /** The symbol of the fiat currency prices are shown in. */
    fun fiatSymbol(): Single<String> = fiatGateway.observeFiatCurrency().firstOrError().map { it.symbol }

    /** Creates an alert on the asset for [target], notifying by push when [push]. */
    fun create(target: BigDecimal, push: Boolean): Single<OperationResult<Alert>> {
        val assetId = assetSubject.value!!.id
        return request { gateway.syncWithFilter(assetId, target.toPlainString(), AssetId(push)) }
    }

    /** Sets [target] on the edited alert, keeping how it notifies. */
    fun update(target: BigDecimal): Single<OperationResult<Alert>> {
        val current = alert.value!!
        return request { gateway.syncWithOptions(current.alertId, current.id, target.toPlainString()) }
    }

    /** Deletes the edited alert. */
    fun delete(): Single<OperationResult<Alert>> {
        val current = alert.value!!
        return request { gateway.syncOne(current.alertId) }
    }

    private fun request(call: suspend () -> Alert): Single<OperationResult<Alert>> =
        rxSingle(Dispatchers.IO) { call() }
            .doOnSuccess { alert.accept(it) }
            .map<OperationResult<Alert>> { OperationResult.Success(it) }
            .onErrorReturn { OperationResult.Failure(it) }
}
