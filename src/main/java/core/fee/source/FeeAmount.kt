package core.fee.source

import java.math.BigDecimal

/** An amount of fee, in the fee coin. */
data class FeeAmount(val value: BigDecimal) {

    fun amount(): BigDecimal = value
}
