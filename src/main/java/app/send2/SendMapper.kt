/*
 * With mode nonzero, turns a (fee event, wallet) pair into a CallableSource of an
 * AlertStateCallable and requires a non-null wallet. With mode zero, formats a wallet and applies
 * withDefaultEmission.
 */
package app.send2

import alertmessages.AlertStateCallable
import app.rx.combine.withDefaultEmission
import func.ThrowingFunction
import common.EventWrapper
import rxsources.CallableSource
import wallet.Wallet

class SendMapper(val strategy: AmountSendPresenter, val mode: Int) : ThrowingFunction<Any, Any> {

    override fun apply(arg: Any): Any {
        if (mode != 0) {
            arg as Pair<EventWrapper<*>, Wallet?>
            val event = arg.component1()
            return CallableSource(AlertStateCallable(strategy.analytics, event, arg.component2()!!))
        }
        arg as Wallet
        return strategy.formatter.format(arg).withDefaultEmission()
    }
}
