package ledger

import java.math.BigDecimal

/** An amount of a coin in whole coins. */
class Amount(private val decimal: BigDecimal) {
    fun toDecimal(): BigDecimal = decimal
}
