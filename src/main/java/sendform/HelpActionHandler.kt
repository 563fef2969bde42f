package sendform

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable
import destinations.Destination
import pm.PmRelays

/** The help button: the help page of sending; [slot] numbers it on the screen. */
class HelpActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        PmRelays.send(presenter.destinationCommand, Destination.Help)
    }
}
