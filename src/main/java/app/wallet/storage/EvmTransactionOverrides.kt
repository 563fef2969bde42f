package app.wallet.storage

import java.math.BigInteger

/**
 * Values a new EVM transaction takes instead of the usual ones, as when a pending transaction is
 * replaced: its [nonce] and the [address] it is sent from. A null field keeps the usual value.
 */
data class EvmTransactionOverrides(
    val nonce: BigInteger? = null,
    val address: String? = null
)
