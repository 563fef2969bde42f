/*
 * Rx mapping that casts an event's payload to AdaWallet; a null payload throws
 * NullPointerException and any other type throws ClassCastException.
 */
package app.cardano.transfer

import com.example.cardano.domain.entity.AdaWallet
import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

object AdaWalletExtractor : Function<EventWrapper<*>, AdaWallet> {
    override fun apply(eventWrapper: EventWrapper<*>): AdaWallet {
        return eventWrapper.payload!! as AdaWallet
    }
}
