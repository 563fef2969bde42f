package feeupdates

import app.alerts.Fee
import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the loaded fee options of the shown wallet, the ones the fee choice offers; [slot] numbers it on the screen. */
class FeeUpdateConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<List<Fee>> {

    override fun accept(fees: List<Fee>) {
        presenter.accountSubscription.accept(fees)
        presenter.state.feeOptionsRelay.accept(fees)
    }
}
