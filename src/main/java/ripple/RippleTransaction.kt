package ripple

import java.math.BigInteger

/** A row of ripple_transactions; destinationTag is optional (NULL in the table). */
class RippleTransaction(
    @JvmField val credentialId: Int,
    @JvmField val transactionHash: String,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val rippleTxType: String,
    @JvmField val txType: Int,
    @JvmField val confirmed: Boolean,
    @JvmField val value: BigInteger,
    @JvmField val fee: BigInteger,
    @JvmField val walletId: String,
    @JvmField val assetId: String,
    @JvmField val destinationTag: Long?,
)
