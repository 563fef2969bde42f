package dialogs

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function
import pm.PmRelays

/** A lock change: the continue button is on only while sending is not locked; the lock is passed on. [slot] numbers it on the screen. */
class SendLockMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Boolean, Boolean> {

    override fun apply(locked: Boolean): Boolean {
        PmRelays.send(presenter.flagCommand, !locked)
        return locked
    }
}
