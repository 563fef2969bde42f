package app.security.ui

import app.alerts.DailyLimit
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/**
 * BigDecimal equality compares scale, so an amount of 0.00 counts as non-zero here.
 */
object NonZeroBalanceMapper : Function<DailyLimit, Boolean> {
    override fun apply(it: DailyLimit): Boolean {
        return it.amount != BigDecimal.ZERO
    }
}
