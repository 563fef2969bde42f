package currency

import java.math.BigDecimal

/** A fiat currency's rate from the price server: its ISO [currency] code, [symbol], [rate] and [change]. */
data class Rate(val currency: String, val symbol: String, val rate: BigDecimal, val change: BigDecimal)
