package app.send2

import app.common.Optional
import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet

/** Stores the reloaded wallet, so the screen shows its new balance; a wallet no longer stored is left as it was. */
class BalanceReloadConsumer(val presenter: AmountSendPresenter) : Consumer<Any> {

    /** [reloaded] is the Optional of the wallet that [WalletFunctions] 0 gives. */
    override fun accept(reloaded: Any) {
        ((reloaded as Optional<*>).value as Wallet?)?.let { presenter.state.wallet.accept(it) }
    }
}
