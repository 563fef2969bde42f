package feeupdates

import app.alerts.Fee
import app.common.Optional
import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer

/** Takes the fee the user chose, when the fee action carried one; [slot] numbers it on the screen. */
class FeeActionConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Optional<Fee>> {

    override fun accept(chosen: Optional<Fee>) {
        chosen.value?.let { AmountSendPresenter.FeeSelectedConsumer(presenter).accept(it) }
    }
}
