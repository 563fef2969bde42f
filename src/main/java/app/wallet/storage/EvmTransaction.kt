package app.wallet.storage

import status.TransactionStatus
import java.math.BigInteger

/**
 * A transaction of an EVM account: what it did ([status]), where its sending stands ([sendState]),
 * its [value] in base units, and the token contract it moved ([contractAddress]).
 */
class EvmTransaction(
    val status: TransactionStatus,
    val sendState: TransactionStatus,
    val value: BigInteger,
    val contractAddress: String,
)
