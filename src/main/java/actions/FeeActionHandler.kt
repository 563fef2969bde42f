package actions

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Consumer
import model.SendDialog
import pm.PmRelays

/** Opens the fee choice with the shown wallet's loaded fee options; [slot] numbers it on the screen. */
class FeeActionHandler(val presenter: AmountSendPresenter, val slot: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        PmRelays.send(presenter.dialogCommand, SendDialog.FeeChoice(presenter.accountSubscription.value ?: emptyList()))
    }
}
