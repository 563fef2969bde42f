package app.xdc.model

import java.math.BigInteger

/** A row of xdc_transactions; isSend tells an outgoing transfer from an incoming one. */
class XdcTransaction(
    @JvmField val transactionHash: String,
    @JvmField val idCredential: Int,
    @JvmField val value: BigInteger,
    @JvmField val input: String,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val isSend: Boolean,
    @JvmField val txType: Int,
    @JvmField val walletId: String,
)
