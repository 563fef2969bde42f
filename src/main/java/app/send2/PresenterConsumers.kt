package app.send2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import pm.PmRelays

/**
 * The consumers of AmountSendPresenter; [index] picks one:
 * 0 takes a failure of a wallet reload (see [AmountSendPresenter.onSendError]);
 * 1 takes the balance text of [WalletFunctions] 1 and shows it.
 */
class PresenterConsumers(val presenter: AmountSendPresenter, val index: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (index) {
            0 -> presenter.onSendError(value as Throwable)
            else -> PmRelays.send(presenter.textCommand, Single.wrap(value as SingleSource<String>).blockingGet())
        }
    }
}
