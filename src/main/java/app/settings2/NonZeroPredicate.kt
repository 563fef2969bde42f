package app.settings2

import app.alerts.DailyLimit
import func.ThrowingFunction
import io.reactivex.rxjava3.functions.Predicate
import java.math.BigDecimal

object NonZeroPredicate : ThrowingFunction<DailyLimit, Boolean>, Predicate<DailyLimit> {
    /**
     * BigDecimal != compares scale too, so 0.00 counts as non-zero.
     */
    override fun apply(limit: DailyLimit) = limit.amount != BigDecimal.ZERO

    override fun test(limit: DailyLimit) = apply(limit)
}
