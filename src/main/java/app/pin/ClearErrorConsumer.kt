package app.pin

import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter

/** Clears the error shown on the PIN setup screen, whatever value triggers it. */
class ClearErrorConsumer(private val viewModel: AmountViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        Presenter.emit(viewModel.errors.message, "")
    }
}
