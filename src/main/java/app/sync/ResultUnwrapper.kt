package app.sync

import app.alerts.Fee
import common.EventWrapper

object ResultUnwrapper : jn.l_2<EventWrapper<*>, Fee.FeeData> {
    override fun apply_2(it: EventWrapper<*>): Fee.FeeData {
        // Throws if value is null or is not a Fee.FeeData.
        return it.value!! as Fee.FeeData
    }
}
