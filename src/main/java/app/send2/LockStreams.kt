package app.send2

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import model.SendDialog
import pm.PmRelays

/** Tells, on the io thread, whether the shown wallet is disabled (no wallet shown counts as not). */
class LockMapper(val presenter: AmountSendPresenter) : Function<Boolean, Boolean> {

    override fun apply(unlocked: Boolean): Boolean {
        val wallet = presenter.state.wallet.value ?: return false
        return presenter.limitChecker.isDisabled(wallet)
    }
}

/** A disabled wallet keeps the send button off and says why. */
class LockConsumer(val presenter: AmountSendPresenter) : Consumer<Boolean> {

    override fun accept(disabled: Boolean) {
        if (disabled) {
            PmRelays.send(presenter.flagCommand, false)
            val wallet = presenter.state.wallet.value ?: return
            PmRelays.send(presenter.dialogCommand, SendDialog.WalletDisabled(wallet.displayName()))
        }
    }
}
