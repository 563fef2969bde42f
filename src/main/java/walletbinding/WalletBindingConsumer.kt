package walletbinding

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays
import wallet.Wallet

/** A new wallet value: the view renders the wallet again; [slot] numbers it on the screen. */
class WalletBindingConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Wallet> {

    override fun accept(wallet: Wallet) {
        PmRelays.send(presenter.refreshCommand, Unit)
    }
}
