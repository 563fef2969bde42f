package closing

import app.send2.AmountSendPresenter
import destinations.Destination
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays

/** The close button: the send flow closes; [slot] numbers it on the screen. */
class CloseActionConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        PmRelays.send(presenter.destinationCommand, Destination.Close)
    }
}
