/*
 * Holds one transaction: hash, from and to, raw BigInteger value and confirmations, contract and
 * input. blockNumber is kept as a String and timeStamp as a Long.
 */
package app.wallet.model

import java.math.BigInteger

class TransactionRecord(
    @JvmField val credentialId: Int,
    @JvmField val blockNumber: String,
    @JvmField val timeStamp: Long,
    @JvmField val hash: String,
    @JvmField val from: String,
    @JvmField val to: String,
    @JvmField val value: BigInteger,
    @JvmField val contractAddress: String,
    @JvmField val input: String,
    @JvmField val type: String,
    @JvmField val walletId: String,
    @JvmField val confirmations: BigInteger,
    @JvmField val txType: Int,
    @JvmField val chainId: Long,
)
