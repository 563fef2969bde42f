/*
 * Applies the outcome of a transfer validation to the presenter, switching loading off first. A
 * valid result clears warnings and moves to the send request. An invalid result is mapped into
 * errors, a warning, a PIN check and a confirmation trigger.
 */
package deleteaccount

import base.BasePresenter
import func.ThrowingConsumer
import messages.ListItem
import app.events2.ScreenEvent
import presentation.Presenter
import validation.ValidationResult

internal class HandleValidation<T : Any>(
    private val presenter: DeleteAccountPresenter
) : ThrowingConsumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // Expects the pair built by BuildTransferRequest; any other shape fails the cast.
        val (validationResult, request) = t as Pair<ValidationResult, ScreenEvent.SendTransactionRequest>
        with(presenter) {
            Presenter.updateState(loading, false)
            // Results that are neither Valid nor Invalid only switch loading off.
            val state = when (validationResult) {
                is ValidationResult.Valid -> {
                    items.accept(
                        (items.value ?: emptyList()).filterNot { it is ListItem.Warning })
                    Presenter.updateState(finishFlow, Unit)
                    Presenter.updateState(stateFlow, request)
                    // return leaves accept, so none of the error handling below runs for a valid
                    // result.
                    return
                }
                is ValidationResult.Invalid -> {
                    errorMapper.map(validationResult)
                }
                else -> return
            }
            state.primaryError?.also { Presenter.sendCommand(primaryError, it) }
            state.secondaryError?.also { Presenter.sendCommand(secondaryError, it) }
            state.tertiaryError?.also { Presenter.sendCommand(tertiaryError, it) }
            state.warning?.also {
                // The warning is put in front, e.g. items [A] with warning W become [Warning(W),
                // A]. Older warnings stay in the list.
                items.accept(listOf(ListItem.Warning(it)) + (items.value ?: emptyList()))
            }
            // A PIN check makes CheckPinForLimits the next screen state instead of a send request.
            state.pinCheck?.also {
                Presenter.updateState(finishFlow, Unit)
                Presenter.updateState(stateFlow, ScreenEvent.CheckPinForLimits)
            }
            state.extraError?.also { Presenter.sendCommand(extraError, it) }
            state.confirmation?.also { BasePresenter.trigger(confirmFlow) }
        }
    }
}
