/*
 * Applies a freshly converted amount to the send screen and leaves any send-all result behind.
 * Shown messages are dropped, the mode returns to regular and the crypto value becomes the amount.
 * The amount, fee and address errors are cleared before the fiat text goes to the total field.
 */
package app.send2

import core.send.SendMode
import io.reactivex.rxjava3.functions.Consumer
import send.model.AmountModel
import presentation.Presenter
import ui.state.ErrorState
import ui.state.Message

class AmountChangeConsumer(
    val presenter: AmountSendPresenter,
) : Consumer<AmountModel> {

    /**
     * Works like AssetChangeConsumer, except that the note error is kept.
     */
    override fun accept(model: AmountModel) {

        val messages = presenter.messages
        val existing = messages.value ?: emptyList()
        // A null message list counts as empty, and only Message.Shown entries are removed.
        messages.accept(existing.filter { it !is Message.Shown })

        val s = presenter.state

        s.mode.accept(SendMode.REGULAR)

        s.amount.accept(model.cryptoValue)

        Presenter
            .publish(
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

        Presenter.publish(presenter.totalField.stream, model.fiatText)
    }
}
