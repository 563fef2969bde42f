package fee

import app.alerts.Fee
import app.units.FeeUnit
import java.math.BigInteger

/**
 * Each fee of [fees] again, with the size its chain's calculator gives for the transfer: the fee
 * [priced] at the fee's rate (in the coin's smallest unit), divided by that rate. A fee the calculator can't price (zero rate or
 * zero fee) keeps its size.
 */
internal fun <T : Fee.BtcLikeFee> sizedFees(
    fees: List<T>,
    priced: (Long) -> BigInteger,
    make: (Long, Int, FeeUnit) -> T
): List<T> = fees.map { fee ->
    val total = if (fee.feeRate > 0) priced(fee.feeRate) else BigInteger.ZERO
    val size = if (total.signum() > 0) total.divide(BigInteger.valueOf(fee.feeRate)).toInt() else fee.size
    make(fee.feeRate, size, fee.level)
}
