package data.solana.dao

import java.math.BigInteger

/** A row of the solana_transactions table: one transaction of a Solana wallet. */
data class SolanaTransaction(
    val idCredential: Int,
    val transactionHash: String,
    val value: BigInteger,
    val date: Long,
    val addressFrom: String,
    val addressTo: String,
    val fee: BigInteger,
    val confirmations: BigInteger,
    val txType: Int,
    val nonce: Long,
    val walletId: String
)
