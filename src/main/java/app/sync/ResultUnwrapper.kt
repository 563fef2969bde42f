/*
 * Unwraps an EventWrapper's value as Fee.FeeData, throwing when it is null or another type.
 */
package app.sync

import app.alerts.Fee
import common.EventWrapper

object ResultUnwrapper : io.reactivex.rxjava3.functions.Function<EventWrapper<*>, Fee.FeeData> {
    override fun apply(it: EventWrapper<*>): Fee.FeeData {
        return it.value!! as Fee.FeeData
    }
}
