package price

import java.math.BigDecimal

/** The price of one coin of [code] in the selected fiat currency. */
data class Price(val code: String, val value: BigDecimal)
