package retrying

import app.send2.AmountSendPresenter
import balancing.WalletReadyMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.LoadState

/** The retry action: the shown wallet is read again from storage, as [WalletReadyMapper] reads it; [slot] numbers it on the screen. */
class RetryActionMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Any, Single<LoadState>> {

    override fun apply(value: Any): Single<LoadState> = WalletReadyMapper(presenter, slot).apply(Unit)
}
