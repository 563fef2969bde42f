/*
 * Moves the PIN flow to its SET step and refreshes the display text for that step.
 */
package app.pin

import func.ThrowingConsumer
import presentation.Presenter

class PasscodeSetConsumer(private val viewModel: AmountViewModel) : ThrowingConsumer<Int> {

    /**
     * The Int is ignored, so whatever value arrives triggers the step change.
     */
    override fun accept(e: Int) {
        Presenter.emit(viewModel.step, AmountViewModel.Step.SET)
        val s = AmountViewModel.format(viewModel, viewModel.amountInput.value, AmountViewModel.Step.SET)
        Presenter.set(viewModel.display, s)
    }
}
