package app.buy2

import app.buy2.model.BuyErrorModel
import app.buy2.model.BuyEvent
import app.exchange.state.ErrorAction
import presentation.send

/**
 * The error line's link: for a Retry [error], has the buy screen's presenter of [fragment] load the
 * currencies again and reset its rates.
 */
class RetryAction(private val error: BuyErrorModel, private val fragment: BuyFragment) : () -> Unit {

    override fun invoke() {
        if (error.action != ErrorAction.Retry) return
        fragment.pm.screenShown.send(BuyEvent.BUY_DATA)
        fragment.pm.resetSubject.accept(Unit)
    }
}
