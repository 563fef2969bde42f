package app.wallet.model

import java.math.BigInteger

/**
 * A row of evm_transactions. Unlike PendingTransaction, tx_type and chain_id are kept.
 */
class OutgoingTransaction(
    @JvmField val transactionHash: String,
    @JvmField val idCredential: Int,
    @JvmField val value: BigInteger,
    @JvmField val input: String,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val rawTx: String,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val nonce: Long,
    @JvmField val walletId: String,
    @JvmField val chainId: Long,
)
