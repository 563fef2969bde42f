package model.rates

import java.math.BigDecimal

/** One point of an asset's price history: the price at [time] (epoch milliseconds). */
data class HistoryPoint(
    val time: Long,
    val price: BigDecimal,
)
