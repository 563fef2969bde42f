package flow

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function
import tracking.TrackerFunction
import wallet.Wallet

/** The continue button: the shown wallet goes on to be checked, tracked by [tracker]; [slot] numbers it on the screen. */
class ContinueMapper(val presenter: AmountSendPresenter, val tracker: TrackerFunction, val slot: Int) : Function<Any, Wallet> {

    override fun apply(value: Any): Wallet {
        val wallet = requireNotNull(presenter.state.wallet.value)
        tracker.accept(wallet)
        return wallet
    }
}
