package cardanowallet

import app.units.FeeUnit
import java.math.BigDecimal
import java.math.BigInteger

/** One Cardano fee option: the [fee] in ADA ([rawFee] in lovelace) at a [priority], for a transaction of [estimatedSize] bytes. */
data class AdaFeeOption(
    val fee: BigDecimal,
    val rawFee: BigInteger,
    val priority: FeeUnit,
    val estimatedSize: Int
)
