/*
 * Ends the create-order chain: it hides progress, then maps the final DataState to the presenter's
 * events, and publishes a created order to the swap service's order events before signalling
 * success.
 */
package app.ui.floatingdetails

import android.util.Log
import app.errors.DefaultError
import presentation.PresentationModel
import app.pm.commands.trigger
import result.DataState
import common.EventWrapper
import app.swap3.ExchangeOrder
import result.OperationResult
import io.reactivex.rxjava3.functions.Consumer

class ResultConsumer(
    val presenter: FloatingDetailsPresenter
) : Consumer<Any?> {

    override fun accept(p1: Any?) {
        val result = p1 as DataState<*>
        val data = presenter
        data.hideProgress()

        when (result) {
            is DataState.Data -> {
                val resultData = result.data as OperationResult<*>
                if (resultData is OperationResult.Success) {
                    val success = resultData.data
                    Log.i("FLOATING_DETAILS", "success -> data: $success")
                    val exchangeService = data.exchangeService
                    // The success payload must be an ExchangeOrder; it goes to orderEvents before
                    // successEvent fires.
                    val event = EventWrapper(success as ExchangeOrder)
                    exchangeService.orderEvents.accept(event)
                    data.successEvent.trigger()
                } else if (resultData is OperationResult.Failure) {
                    data.failureEvent.trigger()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            is DataState.Error -> {
                data.failureEvent.trigger()
            }
            is DataState.Loading -> {
                // Loading here means a mapper upstream found the receive wallet, send wallet,
                // input or stored order not ready, so it is shown as the default error.
                PresentationModel.emit(data.errorCommand, DefaultError)
            }
            else -> Unit
        }
    }
}
