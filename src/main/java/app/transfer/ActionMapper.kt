package app.transfer

import app.fee.FeeViewModel
import func.ThrowingConsumer
import presentation.Presenter

/** Enables the fee screen's confirm as the fee switch says. */
class ActionMapper(val viewModel: FeeViewModel, val kind: Int) : ThrowingConsumer<Boolean> {
    override fun accept(enabled: Boolean) = Presenter.setValue(viewModel.proceedEnabled, enabled)
}
