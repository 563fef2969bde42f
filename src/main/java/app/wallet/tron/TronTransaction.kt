package app.wallet.tron

import java.math.BigInteger

/** A row of tron_transactions: a TRX transfer of the Tron wallet [walletId]; [txType] a TransactionStatus code. */
class TronTransaction(
    @JvmField val credentialId: Int,
    @JvmField val transactionHash: String,
    @JvmField val value: BigInteger,
    @JvmField val date: Long,
    @JvmField val addressFrom: String,
    @JvmField val addressTo: String,
    @JvmField val fee: BigInteger,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val walletId: String,
    @JvmField val isUpdated: Boolean,
)
