/*
 * On each signal, clears the amount, fee, address and note errors of the send screen. Messages,
 * mode and field texts stay as they are.
 */
package app.send2

import func.ThrowingConsumer
import presentation.Presenter
import ui.state.ErrorState

class ResetProgressConsumer(
    val presenter: AmountSendPresenter) : ThrowingConsumer<Unit> {
    override fun accept(unit: Unit) {

        Presenter.publish(
            presenter.amountError,
            ErrorState.Clear
        )

        Presenter.publish(
            presenter.feeError,
            ErrorState.Clear
        )

        Presenter.publish(
            presenter.addressError,
            ErrorState.Clear
        )

        Presenter.publish(
            presenter.noteError,
            ErrorState.Clear
        )
    }
}
