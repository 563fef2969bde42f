package format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats amounts for display with '.' as the decimal separator; digits past the maximum are cut,
 * not rounded up, so a balance is never shown larger than it is.
 */
object AmountFormatter {

    /** [value] with [minFractionDigits] to [maxFractionDigits] fraction digits, no grouping. */
    @JvmStatic
    fun format(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    @JvmStatic
    fun formatCrypto(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    @JvmStatic
    fun formatBalance(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    @JvmStatic
    fun formatAmount(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    /** A fiat amount, with thousands grouping when [grouping] is set. */
    @JvmStatic
    fun formatFiat(value: BigDecimal?, grouping: Boolean, maxFractionDigits: Int): String =
        formatWith(value, grouping, false, 0, maxFractionDigits)

    /**
     * [value] with thousands grouping when [grouping] is set and a '+' before positive amounts
     * when [signed] is set; the minimum fraction digits never exceed the maximum.
     */
    @JvmStatic
    fun formatAmount(value: BigDecimal?, grouping: Boolean, signed: Boolean, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, grouping, signed, minFractionDigits, maxFractionDigits)

    private fun formatWith(value: BigDecimal?, grouping: Boolean, signed: Boolean, minFraction: Int, maxFraction: Int): String {
        if (value == null) return ""
        val format = DecimalFormat(if (grouping) "#,##0" else "0", DecimalFormatSymbols(Locale.US))
        val max = maxFraction.coerceAtLeast(0)
        format.maximumFractionDigits = max
        format.minimumFractionDigits = minFraction.coerceIn(0, max)
        format.roundingMode = RoundingMode.DOWN
        val text = format.format(value)
        val isZero = text.none { it in '1'..'9' }
        val unsigned = if (text.startsWith("-") && isZero) text.substring(1) else text
        return if (signed && value.signum() > 0 && !isZero) "+$unsigned" else unsigned
    }
}
