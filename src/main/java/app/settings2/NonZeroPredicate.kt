package app.settings2

import app.alerts.DailyLimit
import func.ThrowingFunction
import java.math.BigDecimal

object NonZeroPredicate : ThrowingFunction<DailyLimit, Boolean> {
    /**
     * BigDecimal != compares scale too, so 0.00 counts as non-zero.
     */
    override fun apply(limit: DailyLimit) = limit.amount != BigDecimal.ZERO
}
