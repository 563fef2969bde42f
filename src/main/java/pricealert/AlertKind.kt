package pricealert

import io.noone.androidwallet.R
import java.math.BigDecimal
import java.math.MathContext

/**
 * How the user gives a price alert's target: as the price itself, or as a change in percent from
 * the coin's price now ([titleRes] names the kind in the selector).
 */
enum class AlertKind(val titleRes: Int) {
    PRICE(R.string.alert_type_price),
    PERCENT(R.string.alert_type_percent);

    /** The target price [value] gives for a coin at [currentPrice]; null when [value] gives none. */
    fun targetPrice(value: BigDecimal, currentPrice: BigDecimal): BigDecimal? {
        val target = when (this) {
            PRICE -> value
            PERCENT -> currentPrice.multiply(BigDecimal.ONE.add(value.divide(HUNDRED, MathContext.DECIMAL64)))
        }
        return if (target.signum() > 0) target else null
    }

    private companion object {
        val HUNDRED = BigDecimal(100)
    }
}
