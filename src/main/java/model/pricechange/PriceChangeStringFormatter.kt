/*
 * Turns a signed percentage into text, wrapping its absolute value in the positive or negative
 * template.
 */
package model.pricechange

import java.util.Locale
import kotlin.math.abs

class PriceChangeStringFormatter(
    private var positiveFormat: String = "%s",
    private var negativeFormat: String = "%s",
) {

    fun formatPercent(percent: Float): String {
        // The English locale keeps a dot as decimal separator: -3.456 becomes "3.46%".
        val percentString = String.format(
            Locale.ENGLISH, "%.2f%%",
            abs(percent)
        )

        if (percent > 0) return String.format(positiveFormat, percentString)
        // Exactly zero uses neither template.
        return if (percent < 0) String.format(negativeFormat, percentString)
        else String.format("%s", percentString)
    }
}
