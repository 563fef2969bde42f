package walletsync

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet

/** Shows the refreshed wallet on the send amount screen; [slot] numbers the subscription on the screen. */
class WalletRefreshConsumer(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Wallet> {

    override fun accept(wallet: Wallet) {
        presenter.showWallet(wallet)
    }
}
