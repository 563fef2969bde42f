package sendform

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable
import pm.PmRelays

/** The retry button of the no-connection notice: the notice goes and the wallets are reloaded; [slot] numbers it on the screen. */
class RetryActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        PmRelays.accept(presenter.noConnectionState, false)
        presenter.reloadWallets()
    }
}
