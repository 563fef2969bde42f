package app.price

import java.math.BigDecimal

/** The price of one unit of an asset ([value]) in a [currency]. */
data class PriceInfo(val value: BigDecimal, val currency: String)
