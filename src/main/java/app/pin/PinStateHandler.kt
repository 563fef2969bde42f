/*
 * Reacts to each step change of the PIN flow. It clears the error message, refreshes the display,
 * and then resets state or schedules work depending on the step.
 */
package app.pin

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import presentation.Presenter

class PinStateHandler(private val viewModel: AmountViewModel) : ThrowingConsumer<AmountViewModel.Step> {

    override fun accept(e: AmountViewModel.Step) {
        val viewModel2 = viewModel
        // Clearing the error first means every step starts with no error text shown.
        Presenter.emit(viewModel2.errors.message, "")
        // The display is formatted from step.value, not from e, so it follows the flow's current
        // step.
        val s = AmountViewModel.format(viewModel2, viewModel2.amountInput.value, viewModel2.step.value)
        Presenter.set(viewModel2.display, s)
        when (e) {
            // FIRST is a full reset: progress goes to 0, both entries are emptied, and loading and
            // submit are turned off.
            AmountViewModel.Step.FIRST -> {
                val flow = viewModel2.progress
                val args = 0
                Presenter.set(flow, args)
                val entry = viewModel2.firstEntry
                val value = ""
                entry.accept(value)
                viewModel2.confirmEntry.accept(value)
                val flow2 = viewModel2.loading
                val keyframes = false
                Presenter.set(flow2, keyframes)
                Presenter.set(viewModel2.submitEnabled, keyframes)
            }
            AmountViewModel.Step.CONFIRM -> {
                // CONFIRM resets only progress and loading; the first entry is kept so it can be
                // compared.
                Presenter.set(viewModel2.progress, 0)
                Presenter.set(viewModel2.loading, false)
            }
            AmountViewModel.Step.VERIFYING -> {
                // VERIFYING starts two timers: the error clears at 3000 ms and the step moves to
                // SET at 3200 ms, so the clear runs first. Both timers are kept in disposables so
                // they can be disposed together.
                viewModel2.disposables.add(
                    Single.just(0).delay(3000, TimeUnit.MILLISECONDS).subscribe(ClearErrorConsumer(viewModel2), ErrorIgnorer)
                )
                viewModel2.disposables.add(
                    Single.just(0).delay(3200, TimeUnit.MILLISECONDS).subscribe(PasscodeSetConsumer(viewModel2)::accept, ErrorPrinter::accept)
                )
            }
            AmountViewModel.Step.SET -> Unit
        }
    }

}
