package app.wallet.model

import java.math.BigInteger

/**
 * Keeps the raw transaction string; fee and value are unscaled BigIntegers that need decimals to
 * display.
 */
class PendingTransaction(
    val transactionHash: String,
    val id: Int,
    val contractAddress: String,
    val value: BigInteger,
    val decimals: Int,
    val coinName: String,
    val timestamp: Long,
    val addressFrom: String,
    val addressTo: String,
    val fee: BigInteger,
    val rawTx: String,
    val confirmations: BigInteger,
    val status: Int,
    val lightIconUrl: String,
    val darkIconUrl: String,
    val walletId: String,
    val assetId: String,
    val createdAt: Long,
)
