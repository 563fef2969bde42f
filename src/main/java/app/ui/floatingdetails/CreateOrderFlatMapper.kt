/*
 * Turns a built order request into the server call that creates the order, and passes a not-ready
 * state on unchanged.
 */
package app.ui.floatingdetails

import app.exchange.model.CreateOrderRequest
import app.assetdetail.observeOnMainSingle
import result.DataState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CreateOrderFlatMapper(
    val presenter: FloatingDetailsPresenter
) : Function<Any?, Single<*>> {

    override fun apply(p1: Any?): Single<*> {
        // The input is the Data that CreateOrderMapper emits, or the Loading an earlier mapper
        // fell back to.
        val orderData = p1 as DataState<CreateOrderRequest>
        if (orderData is DataState.Data) {
            val exchangeService = presenter.exchangeService
            val order = orderData.data
            val id = order.id
            val fromAsset = order.fromAsset.ticker()
            val toAsset = order.toAsset.ticker()
            // toPlainString keeps amounts out of exponent form: BigDecimal("1E-7") is sent as
            // "0.0000001", not "1E-7".
            val amountToString = order.amount.toPlainString()
            val feeToString = order.fee.toPlainString()
            val addresses = order.address
            val address = addresses.address
            val refundAddress = addresses.refundAddress
            // WrapSuccessMapper wraps the server's answer as DataState.Data, so a Failure result
            // also reaches ResultConsumer as data.
            return exchangeService.api.createOrder(
                id, fromAsset, toAsset, amountToString, feeToString, address, refundAddress)
                .observeOnMainSingle().map(
                    WrapSuccessMapper
                )
        } else {
            // Loading is passed on to ResultConsumer, which shows it as the default error.
            return Single.just(DataState.Loading)
        }
    }
}
