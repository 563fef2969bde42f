package app.settings2

import app.alerts.DailyLimit
import func.ThrowingFunction
import io.reactivex.rxjava3.functions.Predicate

object NonZeroPredicate : ThrowingFunction<DailyLimit, Boolean>, Predicate<DailyLimit> {
    /**
     * Compares by sign, ignoring scale, so 0.00 counts as zero.
     */
    override fun apply(limit: DailyLimit) = limit.amount.signum() != 0

    override fun test(limit: DailyLimit) = apply(limit)
}
