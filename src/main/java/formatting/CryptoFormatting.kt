package formatting

import format.AmountFormatter
import java.math.BigDecimal

/** The amount as a coin amount is shown: up to 8 fraction digits, cut rather than rounded, no grouping. */
fun BigDecimal.toCryptoString(): String = AmountFormatter.formatCrypto(this, 0, 8)
