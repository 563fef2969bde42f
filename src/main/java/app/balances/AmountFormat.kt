package app.balances

import format.AmountFormatter
import java.math.BigDecimal

/** This amount with up to [maxFractionDigits] fraction digits, grouped in thousands when [grouping] is set. */
fun BigDecimal.format(grouping: Boolean, maxFractionDigits: Int): String =
    AmountFormatter.formatAmount(this, grouping, false, 0, maxFractionDigits)
