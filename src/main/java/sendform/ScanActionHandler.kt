package sendform

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable
import destinations.Destination
import pm.PmRelays

/** The scan button: the QR scanner, for an address; [slot] numbers it on the screen. */
class ScanActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        PmRelays.send(presenter.destinationCommand, Destination.Scan)
    }
}
