/*
 * Builds chart data for a balance history and, as a second function, resolves a fee for a send.
 * The two-argument apply turns balance points into a DataState holding chart entries, a trend
 * color, the highest and lowest values and a label for the change from the first point to the
 * last. The three-argument apply either wraps the given fee in a Single or estimates one through
 * FeeEstimator, falling back on error and mapping the result through FeeResultMapper. The owner is
 * cast to ResourcesHolder in the first path and to NetworkHolder in the second, so each path needs
 * owner to be that type.
 */
package app.send

import app.alerts.Fee
import app.balance.model.BalancePoint
import app.balance.model.BalanceLabel
import app.balance.model.HistoricalBalanceData
import app.common.FallbackFunction
import app.statistics.StatisticsItem
import app.rx.combine.BigDecimalUtils
import wallet.paper.NetworkHolder
import func.ThrowingBiFunction
import func.ThrowingFunction3
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import result.DataState
import wallet.Wallet
import currency.FiatCurrency

class PriceChangeCalculator(val owner: Any) :
    ThrowingBiFunction<List<BalancePoint>, FiatCurrency, DataState<HistoricalBalanceData>>,
    ThrowingFunction3<Wallet, Fee, BigDecimal, Any> {
    override fun apply(
        list: List<BalancePoint>,
        fiat: FiatCurrency
    ): DataState<HistoricalBalanceData> {
        // An empty list, or one whose values are all zero, yields Loading rather than data.
        if (list.isEmpty()) {
            return DataState.Loading
        }
        if (list.all { BigDecimalUtils.isZero(it.value) }) {
            return DataState.Loading
        }
        // These are the largest and smallest point values by compareTo, which ignores scale, so
        // 1.50 and 1.5 count as equal.
        val mostVolatile =
            list.map { it.value }.maxWithOrNull { t, t1 -> t.compareTo(t1) } ?: BigDecimal.ZERO
        val leastVolatile =
            list.map { it.value }.minWithOrNull { t, t1 -> t.compareTo(t1) } ?: BigDecimal.ZERO
        val first = list.first().value
        val last = list.last().value
        // Green only when the last value is strictly greater than the first, so equal endpoints
        // give red.
        val color = when {
            first < last -> R.color.green
            else -> R.color.red
        }
        val locale = Locale.ENGLISH
        // The chart timestamps are in seconds and are scaled by 1000 before this format is
        // applied.
        val dateFormat: Format = SimpleDateFormat("dd MMM, yyyy", locale)
        // Forcing '.' keeps the percent's decimal separator fixed for the formats built below.
        val symbols = DecimalFormatSymbols(locale).apply { decimalSeparator = '.' }
        // A single point has no change, so it gets an empty label with no icon or colors and 0%.
        val adapter = if (list.size <= 1) {
            BalanceLabel(null, null, null, "", "0%")
        } else {
            val firstValue = list.first().value
            val lastValue = list.last().value
            val label = list.first().symbol
            val hundred = BigDecimal.valueOf(100L)
            val zero = BigDecimal.ZERO
            // The percent is taken against the first endpoint. For example, 100 to 150 gives
            // divisor 1.00, ratio 150 and 50. 200 to 100 gives ratio 50 and 50, shown as
            // "50%".
            val labelValue =
                if (firstValue.signum() != 0 && lastValue.signum() != 0) {
                    if (firstValue > lastValue) {
                        // Dividing by 100 always terminates, so this unscaled divide cannot throw.
                        val divisor = firstValue.divide(hundred)
                        // Scale 4 with HALF_EVEN rounds the ratio, e.g. 3 to 1 gives divisor 0.03,
                        // ratio 33.3333 and a label value of 66.6667.
                        val ratio = lastValue.divide(divisor, 4, RoundingMode.HALF_EVEN)
                        100 - ratio.abs().toFloat()
                    } else {
                        // Equal endpoints land here, e.g. 5 to 5 gives ratio 100 and a label value
                        // of 0.
                        val divisor = firstValue.divide(hundred)
                        val ratio = lastValue.divide(divisor, 4, RoundingMode.HALF_EVEN)
                        ratio.abs().toFloat() - 100
                    }
                } else {
                    // If either endpoint is zero the percent is fixed at 100, e.g. 0 to 40 shows
                    // "100%".
                    100f
                }
            // The sign of the difference, not the percent, picks the icon and colors, and a zero
            // difference gives the neutral 0% label.
            val subtract = lastValue.subtract(firstValue)
            when {
                subtract < zero -> {
                    // Quoting the '%' makes it a literal rather than a multiply-by-100 suffix, and
                    // "#.#" keeps at most one decimal, so 66.6667 shows as "66.7%".
                    val percent = DecimalFormat("#.#'%'", symbols).format(abs(labelValue))
                    // The amount text is the first point's symbol followed by the absolute
                    // difference, so a drop from 150 to 100 shows the symbol then 50.
                    val amountText = String.format(
                        "%s%s",
                        label,
                        BigDecimalUtils.formatAmount(subtract.abs(), false, 7)
                    )
                    BalanceLabel(
                        R.drawable.icon_trending_down,
                        R.color.color_brand_red,
                        R.color.red,
                        amountText,
                        percent
                    )
                }

                // This branch matches the falling case but uses the upward icon and green colors.
                subtract > zero -> {
                    val percent = DecimalFormat("#.#'%'", symbols).format(abs(labelValue))
                    val amountText = String.format(
                        "%s%s",
                        label,
                        BigDecimalUtils.formatAmount(subtract.abs(), false, 7)
                    )
                    BalanceLabel(
                        R.drawable.icon_trending_up,
                        R.color.color_brand_green,
                        R.color.green,
                        amountText,
                        percent
                    )
                }

                else -> BalanceLabel(
                    null,
                    null,
                    null,
                    "",
                    "0%"
                )
            }
        }
        // Points are sorted with BalancePointComparator before indexing, so each entry's index
        // follows that order, while first and last above come from the input order.
        val view = list.sortedWith(BalancePointComparator()).mapIndexed { index, point: BalancePoint ->
            val value = String.format(
                (owner as ResourcesHolder).resources.getString(R.string.blockchain_loading),
                fiat.symbol(),
                BigDecimalUtils.formatAmount(point.value, false, 7),
            )
            ChartEntry(
                point.value.toFloat(),
                index,
                StatisticsItem(dateFormat.format(point.timestamp * 1000L), value)
            )
        }
        return DataState.Data(HistoricalBalanceData(view, color, mostVolatile, leastVolatile, adapter))
    }

    override fun apply(
        wallet: Wallet,
        fee: Fee,
        amount: BigDecimal
    ): Any {
        // This cast throws ClassCastException if owner is not a NetworkHolder.
        val holder = owner as NetworkHolder
        // Only fees that needsEstimate flags go through the estimator; any other fee is returned
        // unchanged in a Single.
        if (NetworkHolder.needsEstimate(fee)) {
            val transform = FeeEstimator.estimate(holder.feeGateway, wallet, null, amount, 10)
            // An estimator error is replaced by what FallbackFunction(5) returns, so the Single
            // does not fail from the estimate.
            val transform1 = transform.onErrorReturn(FallbackFunction(5))
            val value = NetworkHolder.FeeResultMapper(fee, holder)
            val call = transform1.map(value)
            return call
        } else {
            val just = Single.just(fee)
            return just
        }
    }
}
