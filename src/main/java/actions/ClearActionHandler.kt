package actions

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Observable

/** The clear button of the address field: the field is emptied as if the user erased it; [slot] numbers it on the screen. */
class ClearActionHandler(val presenter: AmountSendPresenter, val slot: Int) : (Observable<Any>) -> Any? {

    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        presenter.addressField.textChanges.accept("")
    }
}
