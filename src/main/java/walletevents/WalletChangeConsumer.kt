package walletevents

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays
import state.LoadState
import wallet.Wallet

/** A new wallet value: the screen's wallet is loaded; [slot] numbers it on the screen. */
class WalletChangeConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Wallet> {

    override fun accept(wallet: Wallet) {
        PmRelays.accept(presenter.loadState, LoadState.Success(wallet))
    }
}
