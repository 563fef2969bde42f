package app.amount

import java.math.BigDecimal

/** Turns the text typed into an amount field into a number. */
class AmountInputViewModel {

    /** The amount [text] gives, a comma taken as the decimal point; blank or unreadable text gives zero. */
    fun parseAmount(text: String): BigDecimal =
        text.trim().replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
}
