package back

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable
import destinations.Destination
import pm.PmRelays

/** The back button: back to the previous screen; [slot] numbers it on the screen. */
class BackActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        PmRelays.send(presenter.destinationCommand, Destination.Back)
    }
}
