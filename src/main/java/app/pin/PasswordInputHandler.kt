/*
 * Routes typed PIN text by the current step: to firstEntry during FIRST and to confirmEntry during
 * CONFIRM. The text is dropped while VERIFYING or once SET.
 */
package app.pin

import func.ThrowingConsumer

class PasswordInputHandler(private val viewModel: AmountViewModel) : ThrowingConsumer<String> {

    override fun accept(e: String) {
        val step = viewModel.step.value
        when (step) {
            AmountViewModel.Step.FIRST -> viewModel.firstEntry.accept(e)
            AmountViewModel.Step.CONFIRM -> viewModel.confirmEntry.accept(e)
            AmountViewModel.Step.VERIFYING,
            AmountViewModel.Step.SET -> Unit
        }
    }
}
