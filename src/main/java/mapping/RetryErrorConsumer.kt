package mapping

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays
import state.LoadState

/** A failed reload: the load state shows the failure and it is reported as a send error; [slot] numbers it on the screen. */
class RetryErrorConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        PmRelays.accept(presenter.loadState, LoadState.Error(error))
        presenter.onSendError(error)
    }
}
