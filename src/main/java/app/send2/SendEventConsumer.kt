/*
 * With i nonzero, emits the event as a FeeChange on feeEvent. With i zero, passes it as a
 * Throwable to onSendError, so an event of the wrong type throws ClassCastException.
 */
package app.send2

import feeevents.FeeChange
import func.ThrowingConsumer
import presentation.Presenter

class SendEventConsumer(val viewModel: AmountSendPresenter, val i: Int) : ThrowingConsumer<Any> {

    override fun accept(event: Any) {
        if (i != 0) {
            Presenter.emit(viewModel.feeEvent, event as FeeChange)
        } else {
            AmountSendPresenter.onSendError(viewModel, event as Throwable)
        }
    }
}
