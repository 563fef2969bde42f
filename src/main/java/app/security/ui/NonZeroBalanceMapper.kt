package app.security.ui

import app.alerts.DailyLimit
import io.reactivex.rxjava3.functions.Function

/**
 * Compares by sign, ignoring scale, so an amount of 0.00 counts as zero.
 */
object NonZeroBalanceMapper : Function<DailyLimit, Boolean> {
    override fun apply(it: DailyLimit): Boolean {
        return it.amount.signum() != 0
    }
}
