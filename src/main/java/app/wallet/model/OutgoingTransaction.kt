package app.wallet.model

import java.math.BigInteger

/**
 * Unlike PendingTransaction, nonce here is Int and updatedAt is tracked.
 */
class OutgoingTransaction(
    val transactionHash: String,
    val id: Int,
    val value: BigInteger,
    val input: String,
    val timestamp: Long,
    val addressFrom: String,
    val addressTo: String,
    val fee: BigInteger,
    val rawTx: String,
    val confirmations: BigInteger,
    val nonce: Int,
    val createdAt: Long,
    val walletId: String,
    val updatedAt: Long,
)
