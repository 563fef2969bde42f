package app.util

import java.math.BigDecimal

/** Whether this amount is zero, whatever its scale (0.00 too). */
fun BigDecimal.isZero(): Boolean = signum() == 0

/** The sum of [selector]'s amount for each item. */
fun <T> Iterable<T>.sumAmounts(selector: (T) -> Long): BigDecimal =
    fold(BigDecimal.ZERO) { total, item -> total.add(BigDecimal.valueOf(selector(item))) }
