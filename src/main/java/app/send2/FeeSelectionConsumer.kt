/*
 * Handles the outcome of a fee request for the amount presenter. Pending messages are dropped
 * first, whatever the outcome. A success publishes the fee options and selects one fee, and a
 * failure goes to the presenter's send-error handling.
 */
package app.send2

import app.alerts.Fee
import app.units.FeeUnit
import func.ThrowingConsumer
import result.OperationResult
import sendstate.SendState

class FeeSelectionConsumer<T>(val strategy: AmountSendPresenter) : ThrowingConsumer<OperationResult<*>> {

    override fun accept(result: OperationResult<*>) {
        val e = strategy
        val messages = e.messages
        messages.accept(messages.latest.get().orEmpty().filterNot { it is SendState.Pending })
        if (result is OperationResult.Success) {
            val value = result.value
            e.feeOptions.accept(value)
            val fees = value as List<Fee>
            // Picks FAST, else OPTIMAL, else REGULAR, else the last fee. For [REGULAR, OPTIMAL] it
            // picks OPTIMAL, and an empty list makes the !! throw.
            val selected = fees.find { it.feeUnit() == FeeUnit.FAST }
                ?: fees.find { it.feeUnit() == FeeUnit.OPTIMAL }
                ?: fees.find { it.feeUnit() == FeeUnit.REGULAR }
                ?: fees.lastOrNull()!!
            e.state.select(selected)
            e.state.feeSubject.accept(selected.feeAmount())
        } else if (result is OperationResult.Failure) {
            AmountSendPresenter.onSendError(e, result.error)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
