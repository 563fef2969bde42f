package app.responses

import app.alerts.Fee
import app.fee.FeeViewModel
import common.EventWrapper
import io.reactivex.rxjava3.functions.Consumer

/** The fee the screen starts on (the send's chosen fee, else the first offered) becomes the picked one. */
class ResponseHandler(val viewModel: FeeViewModel, val kind: Int) : Consumer<EventWrapper<Fee>> {
    override fun accept(estimate: EventWrapper<Fee>) {
        estimate.value?.let { viewModel.feeRelay.accept(it) }
    }
}
