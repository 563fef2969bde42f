/*
 * Treats two fee events as equal when both hold Fee.Token values with the same asset id. Any other
 * pair is compared only by the wrappers' hash codes.
 */
package app.send2

import app.alerts.Fee
import common.EventWrapper
import func.ThrowingBiPredicate

object AssetEqualityComparator : ThrowingBiPredicate<EventWrapper<Fee>, EventWrapper<Fee>> {

    override fun test(
        t1: EventWrapper<Fee>,
        t2: EventWrapper<Fee>
    ): Boolean {

        val a = t1.value
        val b = t2.value

        if (a is Fee.Token && b is Fee.Token) {

            return a.assetId() == b.assetId()
        }

        return t1.hashCode() == t2.hashCode()
    }
}
