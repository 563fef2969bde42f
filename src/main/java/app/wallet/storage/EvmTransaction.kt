package app.wallet.storage

import status.TransactionStatus
import java.math.BigInteger

/**
 * A transaction of an EVM account: what it did ([status]), where its sending stands ([sendState]),
 * its [value] in base units, and the token contract it moved ([contractAddress]; empty for the chain's coin).
 * It is [hash], from [from] to [to], dated [date] (in seconds), with its [fee], the sender's [nonce] and its
 * [confirmations], read from the chain for the account of the coin wallet [wallet].
 */
class EvmTransaction(
    val status: TransactionStatus,
    val sendState: TransactionStatus,
    val value: BigInteger,
    val contractAddress: String,
    val hash: String,
    val from: String,
    val to: String,
    val date: Long,
    val fee: BigInteger,
    val nonce: Long,
    val confirmations: BigInteger,
    val wallet: EvmBlockRecord,
)
