package ripple

import java.math.BigInteger

/** The XRP Ledger's current fee, in drops: the base fee every transaction pays and the priority fee on top. */
data class FeeInfo(val baseFee: BigInteger, val priorityFee: BigInteger)
