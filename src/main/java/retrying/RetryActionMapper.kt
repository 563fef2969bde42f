package retrying

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.LoadState

/** The retry action: the shown wallet is read again from storage; [slot] numbers it on the screen. */
class RetryActionMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Any, Single<LoadState>> {

    override fun apply(value: Any): Single<LoadState> {
        val wallet = presenter.state.wallet.value ?: return Single.just(LoadState.Empty)
        return presenter.balanceSource.refreshWallet(wallet)
            .map { refreshed -> refreshed.value?.let { LoadState.Success(it) } ?: LoadState.Empty }
            .defaultIfEmpty(LoadState.Empty)
    }
}
