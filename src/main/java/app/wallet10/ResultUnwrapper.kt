/*
 * Unwraps an EventWrapper's value as an AdaWallet; a null value throws NullPointerException, any
 * other type throws ClassCastException.
 */
package app.wallet10

import func.ThrowingFunction
import common.EventWrapper
import com.example.cardano.domain.entity.AdaWallet

object ResultUnwrapper : ThrowingFunction<EventWrapper<*>, AdaWallet> {
    override fun apply(it: EventWrapper<*>): AdaWallet {
        return it.value!! as AdaWallet
    }
}
