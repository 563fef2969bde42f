package currency

import java.math.BigDecimal

/** What the user holds of the coin [code] on [network], in one wallet. */
data class Currency(val code: String, val network: String, val balance: BigDecimal)
