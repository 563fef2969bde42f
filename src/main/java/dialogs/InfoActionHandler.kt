package dialogs

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable
import io.noone.androidwallet.R
import model.SendDialog
import pm.PmRelays

/** The info button: a dialog explains the send form; [slot] numbers it on the screen. */
class InfoActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        PmRelays.send(presenter.dialogCommand, SendDialog.Info(presenter.resources.getString(R.string.send_amount_info_title), presenter.resources.getString(R.string.send_amount_info_message)))
    }
}
