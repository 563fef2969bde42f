/*
 * Turns each alert result into a Single: a Success waits for the first asset on the interactor's
 * assetSubject, reports the price through fn, then emits the same result, while any other result
 * passes straight through.
 */
package app.alerts.edit

import app.alerts.Alert
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import result.OperationResult

class AlertPriceMapper(
    private val owner: PriceAlertBase,
    private val fn: (BigDecimal, PriceValue) -> Unit,
) : Function<OperationResult<Alert>, Single<OperationResult<Alert>>> {

    override fun apply(data: OperationResult<Alert>): Single<OperationResult<Alert>> {
        return when (data) {
            is OperationResult.Success<Alert> -> {
                // hide keeps the subject from being cast back; if the subject completes or fails
                // before an asset, onErrorReturn still yields the Success and fn is not called.
                owner.interactor.assetSubject
                    .hide()
                    .firstOrError()
                    .doOnSuccess(AlertPriceConsumer(fn, data))
                    .map(DataMapper(data))
                    .onErrorReturn(ErrorMapper(data))
            }
            else -> Single.just(data)
        }
    }
}
