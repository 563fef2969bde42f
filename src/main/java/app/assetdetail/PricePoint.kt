package app.assetdetail

import java.math.BigDecimal

/** One price of an asset at [time] (ms since the epoch). */
data class PricePoint(val time: Long, val price: BigDecimal)
