package app.wallet.model

import java.math.BigInteger

/**
 * A row of evm_token_transactions. Keeps the raw transaction string; fee and value are unscaled
 * BigIntegers that need decimals to display.
 */
class PendingTransaction(
    @JvmField val transactionHash: String,
    @JvmField val credentialId: Int,
    @JvmField val contractAddress: String,
    @JvmField val value: BigInteger,
    @JvmField val decimals: Int,
    @JvmField val coinName: String,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val rawTx: String,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val lightIcon: String,
    @JvmField val darkIcon: String,
    @JvmField val walletId: String,
    @JvmField val assetId: String,
    @JvmField val chainId: Long,
)
