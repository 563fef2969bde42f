package mapping

import actions.FeeActionHandler
import app.alerts.Fee
import app.common.Optional
import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function

/**
 * The fee action: a chosen fee is passed on; any other value (a tap on the fee) opens the fee
 * choice through [handler] and passes on none. [slot] numbers it on the screen.
 */
class FeeActionMapper(val slot: Int, val presenter: AmountSendPresenter, val handler: FeeActionHandler) : Function<Any, Optional<Fee>> {

    override fun apply(value: Any): Optional<Fee> {
        if (value is Fee) return Optional(value)
        handler.accept(value)
        return Optional(null)
    }
}
