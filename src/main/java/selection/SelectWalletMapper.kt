package selection

import app.send2.AmountSendPresenter
import destinations.Destination
import io.reactivex.rxjava3.functions.Function

/** The wallet selector: the list of wallets to send from, with the shown one marked; [slot] numbers it on the screen. */
class SelectWalletMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Any, Destination> {

    override fun apply(value: Any): Destination =
        Destination.SelectWallet(presenter.state.wallet.value?.id ?: presenter.args.walletId.orEmpty())
}
