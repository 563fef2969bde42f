package app.pin.flow

import app.alerts.LockOption
import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter

/**
 * Ends the message of a wrong PIN once its time is up: the screen asks for the code of
 * [lockOption] again and the message goes.
 */
class ResultCallback(
    private val viewModel: PinViewModel,
    private val lockOption: LockOption
) : Consumer<Long> {
    override fun accept(tick: Long) {
        Presenter.showPin(viewModel.pinField, viewModel.encode(lockOption, false))
        Presenter.setStatus(viewModel.statusView, PinStatus.Disabled)
    }
}
