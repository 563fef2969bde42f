/*
 * Checks that PriceChangeStringFormatter rounds to two decimals, applies the sign format that
 * matches the sign, and leaves zero unsigned.
 */
package model.pricechange

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceChangeStringFormatterTest {

    /**
     * The formats carry the sign, so the asserted output shows whether the formatter picks the
     * right one.
     */
    private val formatter = PriceChangeStringFormatter(positiveFormat = "+%s", negativeFormat = "-%s")

    @Test
    fun theSignComesFromTheFormatAndTheNumberIsRoundedToTwoPlaces() {
        // 1.235f rounds up to 1.24 before "+%s" is applied.
        assertEquals("+1.24%", formatter.formatPercent(1.235f))
        assertEquals("-0.50%", formatter.formatPercent(-0.5f))
        // Zero takes neither format.
        assertEquals("0.00%", formatter.formatPercent(0f))
    }
}
