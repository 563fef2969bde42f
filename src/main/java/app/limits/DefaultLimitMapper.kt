package app.limits

import app.alerts.DailyLimit
import func.ThrowingFunction
import java.math.BigDecimal
import common.EventWrapper

/**
 * Falls back to a zero send limit when the result holds none.
 */
internal object DefaultLimitMapper : ThrowingFunction<Any, Any> {
    /**
     * Missing data becomes a zero SEND limit, which LimitCheckFlow treats as no limit.
     */
    override fun apply(event: Any): DailyLimit =
        (event as EventWrapper<*>).data as DailyLimit?
            ?: DailyLimit(DailyLimit.Type.SEND, BigDecimal.valueOf(0L))
}
