/*
 * Unwraps an event's value as a RippleWallet. A null value throws NullPointerException, and
 * another type throws ClassCastException.
 */
package deleteaccount

import common.EventWrapper
import func.ThrowingFunction
import app.wallet7.RippleWallet

internal object ExtractValue : ThrowingFunction<EventWrapper<*>, RippleWallet> {
    override fun apply(t: EventWrapper<*>): RippleWallet = t.value!! as RippleWallet
}
