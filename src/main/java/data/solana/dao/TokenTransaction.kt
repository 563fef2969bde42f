package data.solana.dao

import java.math.BigInteger

/**
 * A row of the solana_token_transactions table: one transfer of the SPL token of mint [contractAddress]
 * held in the wallet [walletId] ([value] and [fee] in the smallest units; [tokenAssetId] the token's
 * asset, [walletAssetId] that of the SOL wallet whose account holds it).
 */
data class TokenTransaction(
    @JvmField val idCredential: Int,
    @JvmField val contractAddress: String,
    @JvmField val value: BigInteger,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val transactionHash: String,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val walletId: String,
    @JvmField val tokenAssetId: String,
    @JvmField val walletAssetId: String
)
