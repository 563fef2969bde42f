package walletactions

import app.send2.AmountSendPresenter
import destinations.Destination
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays

/** The contacts button: the contacts holding addresses of the shown wallet's coin; [slot] numbers it on the screen. */
class ContactsActionConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val wallet = presenter.state.wallet.value ?: return
        PmRelays.send(presenter.destinationCommand, Destination.Contacts(wallet.ticker()))
    }
}
