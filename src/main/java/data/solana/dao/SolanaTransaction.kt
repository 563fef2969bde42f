package data.solana.dao

import java.math.BigInteger

/** A row of the solana_transactions table: one transaction of a Solana wallet. */
data class SolanaTransaction(
    @JvmField val idCredential: Int,
    @JvmField val transactionHash: String,
    @JvmField val value: BigInteger,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val nonce: Long,
    @JvmField val walletId: String
)
