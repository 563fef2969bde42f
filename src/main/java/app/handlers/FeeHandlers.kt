package app.handlers

import app.fee.FeeViewModel
import app.outcome.FeeData
import app.outcome.Outcome
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import presentation.Presenter

/** Shows the fee screen's rows once they are worked out (a fee newly picked clears an earlier error), and ends the loading. */
class FeeStateHandler(val viewModel: FeeViewModel, val kind: Int) : Consumer<List<FeeData>> {
    override fun accept(rows: List<FeeData>) {
        Presenter.setValue(viewModel.errorSubject, Outcome.Idle)
        Presenter.send(viewModel.feeOptionsSubject, rows)
        Presenter.send(viewModel.loadingSubject, false)
    }
}

/** The fee switch: confirming is possible while it is on and a fee is picked. */
class FeeSwitchMapper(val viewModel: FeeViewModel, val kind: Int) : Function<Boolean, Boolean> {
    override fun apply(enabled: Boolean): Boolean = enabled && viewModel.feeRelay.hasValue()
}
