/*
 * Renders a SendFeeResult onto the send screen. Every result first updates the fee and the
 * calculated amount and switches the mode to SEND_ALL. The branch for the result type then does
 * one of three things: fills the amount and total fields, shows the insufficient-fee error on the
 * address field, or asks for ADA confirmation through a prompt.
 */
package app.send2

import app.rx.combine.BigDecimalUtils
import core.send.SendMode
import io.noone.androidwallet.R
import func.ThrowingConsumer
import send.model.SendFeeResult
import presentation.Presenter
import ui.prompt.Prompt
import ui.prompt.PromptKind
import ui.state.ErrorState
import ui.state.Message

class SendStateRenderer(
    val presenter: AmountSendPresenter
) : ThrowingConsumer<SendFeeResult> {


    override fun accept(sendFeeResult: SendFeeResult) {

        val s = presenter.state

        // These three steps run for every result type, including NotEnoughError and
        // NeedConfirmation, before any branch is chosen.
        s.updateFee(sendFeeResult.fee)
        s.calculateAmount.accept(sendFeeResult.calculateAmount)
        s.mode.accept(SendMode.SEND_ALL)

        val amountField = presenter.amountField
        val totalField = presenter.totalField
        val noteError = presenter.noteError
        val feeError = presenter.feeError
        val amountError = presenter.amountError

        // A result of any other type gets only the shared updates above, since this when has no
        // else branch.
        when {

            sendFeeResult is SendFeeResult.Success -> {

                // The crypto amount becomes both the stored amount and the text of the amount
                // field, and the fiat value fills the total field.
                s.amount.accept(sendFeeResult.crypto)

                Presenter.publish(
                    amountError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    feeError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    noteError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    amountField.stream,
                    BigDecimalUtils.formatDecimal(
                        sendFeeResult.crypto,
                        0,
                        5
                    )
                )

                Presenter.publish(
                    totalField.stream,
                    BigDecimalUtils.formatAmount(
                        sendFeeResult.fiat,
                        false,
                        5
                    )
                )
            }

            sendFeeResult is SendFeeResult.SuccessWithWarning -> {

                // This branch makes the same updates as Success and only adds the Ripple warning
                // below.
                s.amount.accept(sendFeeResult.crypto)

                Presenter.publish(
                    amountError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    feeError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    noteError,
                    ErrorState.Clear
                )

                Presenter.publish(
                    amountField.stream,
                    BigDecimalUtils.formatDecimal(
                        sendFeeResult.crypto,
                        0,
                        5
                    )
                )

                Presenter.publish(
                    totalField.stream,
                    BigDecimalUtils.formatAmount(
                        sendFeeResult.fiat,
                        false,
                        5
                    )
                )

                val resources = presenter.resources

                val text = resources.getString(R.string.send_ripple_warning_alert)

                // The warning is added as Message.Shown, so the next run of AmountChangeConsumer
                // or AssetChangeConsumer removes it again.
                presenter.addMessage(Message.Shown(text))
            }

            sendFeeResult is SendFeeResult.NotEnoughError -> {

                // The stored amount and the amount and total fields stay unchanged here. Only the
                // address error shows the text and the amount error is cleared, while the fee and
                // note errors keep their state.
                val networkName = sendFeeResult.networkName

                val resources = presenter.resources

                val format = resources.getString(R.string.send_not_enough_fee)

                // String.format fills the resource pattern with the network name using the default
                // locale.
                val message = String.format(format, networkName)

                Presenter.publish(
                    presenter.addressError,
                    ErrorState.Visible(message)
                )

                Presenter.publish(
                    presenter.amountError,
                    ErrorState.Clear
                )
            }

            sendFeeResult is SendFeeResult.NeedConfirmation -> {

                // Only the SEND_ALL_ADA prompt is sent, and the fields and errors are left as they
                // were.
                val prompt = Prompt(PromptKind.SEND_ALL_ADA)

                Presenter.send(
                    presenter.actions,
                    prompt
                )
            }
        }
    }
}
