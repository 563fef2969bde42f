package currency

import java.math.BigDecimal

/** What the user holds of the coin [code], in one wallet. */
data class Currency(val code: String, val balance: BigDecimal)
