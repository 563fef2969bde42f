/*
 * Lets through only fee events whose wrapper reports a present value.
 */
package app.send2

import app.alerts.Fee
import common.EventWrapper
import func.ThrowingPredicate

object FeeFilterPredicate : ThrowingPredicate<EventWrapper<Fee>> {
    override fun test(token: EventWrapper<Fee>): Boolean {
        return token.isPresent
    }
}
