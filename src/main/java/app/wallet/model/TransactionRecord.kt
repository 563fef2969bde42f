package app.wallet.model

import java.math.BigInteger

/**
 * Not a data class, so equality and hashing go by identity, not field values.
 */
class TransactionRecord(
    val id: Int,
    val blockNumber: String,
    val timestamp: Long,
    val hash: String,
    val from: String,
    val to: String,
    val value: BigInteger,
    val contractAddress: String,
    val input: String,
    val type: String,
    val walletId: String,
    val confirmations: BigInteger,
    val status: Int,
    val nonce: Long,
)
