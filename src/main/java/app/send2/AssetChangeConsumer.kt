/*
 * Resets the send screen when the chosen asset changes. Shown messages go, the mode becomes
 * regular and the model's crypto value is stored. All four field errors are cleared before the
 * fiat text is published to the total field.
 */
package app.send2

import core.send.SendMode
import func.ThrowingConsumer
import send.model.AmountModel
import presentation.Presenter
import ui.state.ErrorState
import ui.state.Message

class AssetChangeConsumer(
    val presenter: AmountSendPresenter,
) : ThrowingConsumer<AmountModel> {

    override fun accept(model: AmountModel) {

        val messages = presenter.messages
        val existing = messages.value ?: emptyList()
        messages.accept(existing.filter { it !is Message.Shown })

        val s = presenter.state

        s.mode.accept(SendMode.REGULAR)

        s.amount.accept(model.cryptoValue)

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

        // The note error is cleared here too, a step AmountChangeConsumer skips.
        Presenter.publish(
            presenter.noteError,
            ErrorState.Clear
        )

        Presenter.publish(presenter.totalField.stream, model.fiatText)
    }
}
