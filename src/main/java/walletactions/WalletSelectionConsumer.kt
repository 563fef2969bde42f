package walletactions

import app.send2.AmountSendPresenter
import destinations.Destination
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays

/** Opens the wallet selector; [slot] numbers it on the screen. */
class WalletSelectionConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Destination> {

    override fun accept(destination: Destination) {
        PmRelays.send(presenter.destinationCommand, destination)
    }
}
