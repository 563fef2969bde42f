/*
 * Builds the parcelable price-change badge, a style plus its text, either from a price history or
 * from a ready percentage. fromHistory turns the first and last prices into a percentage and hands
 * it to fromPercent. fromPercent picks the shared positive or negative style and lets the
 * formatter write the text.
 */
package model.pricechange

import android.os.Parcelable
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import model.rates.HistoryPoint

@Parcelize
data class PriceChangePercentsModel(
    val style: PriceChangeStyle,
    val text: String,
): Parcelable {

    object PriceChangeFactory {
        fun fromHistory(
            history: List<HistoryPoint>,
            priceChangeStringFormatter: PriceChangeStringFormatter
        ): PriceChangePercentsModel {
            // An empty history makes first() throw, a single point gives a 0% change, and a zero
            // first price makes divide throw ArithmeticException.
            val priceFirst = history.first().price
            val priceLast = history.last().price
            // Relative change between the first and the last price, in percent
            val changePercent = priceLast.subtract(priceFirst).divide(priceFirst, MathContext.DECIMAL64)
                .multiply(BigDecimal.valueOf(100))
                .toFloat()

            // The quotient keeps 16 significant digits before the multiply: 100.00 to 105.00
            // gives 5.00/100.00 = 0.05, then 5.00, passed on as 5.0.
            return fromPercent(changePercent, priceChangeStringFormatter)
        }

        fun fromPercent(
            percentValue: Float,
            priceChangeStringFormatter: PriceChangeStringFormatter
        ): PriceChangePercentsModel {
            // Zero counts as positive: 0.0 gets POSITIVE, while -2.5 gets NEGATIVE. Both branches
            // pass the signed value, and the formatter picks the sign text itself.
            return if (percentValue >= 0) {
                PriceChangePercentsModel(
                    style = PriceChangeStyle.PositiveStyle.POSITIVE,
                    text = priceChangeStringFormatter.formatPercent(percentValue)
                )
            } else {
                PriceChangePercentsModel(
                    style = PriceChangeStyle.NegativeStyle.NEGATIVE,
                    text = priceChangeStringFormatter.formatPercent(percentValue)
                )
            }
        }
    }
}
