package balancing

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.LoadState

/** A wallet is ready: it is read again from storage; the load state tells whether it still stands. [slot] numbers it on the screen. */
class WalletReadyMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Unit, Single<LoadState>> {

    override fun apply(value: Unit): Single<LoadState> {
        val wallet = presenter.state.wallet.value ?: return Single.just(LoadState.Empty)
        return presenter.balanceSource.refreshWallet(wallet)
            .map { refreshed -> refreshed.value?.let { LoadState.Success(it) } ?: LoadState.Empty }
            .defaultIfEmpty(LoadState.Empty)
    }
}
