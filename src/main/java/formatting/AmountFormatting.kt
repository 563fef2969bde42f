package formatting

import format.AmountFormatter
import java.math.BigDecimal
import java.math.BigInteger

/** [value] as plain digits with [minFractionDigits] to [maxFractionDigits] fraction digits. */
fun formatAmount(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
    AmountFormatter.formatAmount(value, minFractionDigits, maxFractionDigits)

/** How much of [limit] [current] is, in whole percent from 0 to 100; 0 when there is no limit. */
fun progressPercent(limit: BigInteger, current: BigInteger): Int {
    if (limit.signum() <= 0) return 0
    val percent = current.multiply(BigInteger.valueOf(100)).divide(limit).toInt()
    return percent.coerceIn(0, 100)
}
