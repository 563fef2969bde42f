package app.assetdetail

import java.math.BigDecimal
import java.math.RoundingMode

/** Writes the amounts of the asset screen's header. */
class PriceBoardFormatHelper {
    /** [amount] without trailing zeros, then [symbol]: "1.5 BTC". */
    fun formatAmount(amount: BigDecimal, symbol: String): String =
        "${amount.stripTrailingZeros().toPlainString()} $symbol"

    /** [symbol], then [amount] to two decimals: "$12.30". */
    fun formatFiat(amount: BigDecimal, symbol: String): String =
        "$symbol${amount.setScale(2, RoundingMode.HALF_UP).toPlainString()}"
}
