package app.wallet.utxo

import app.btc.keys.TxCacheEntry
import java.math.BigInteger

/**
 * An unspent Bitcoin Cash output of the wallet: output [outputIndex] of transaction [txHash] (hex, as
 * explorers show it), locked by [script] (hex), holding [value] satoshi, and the key that spends it.
 */
data class UtxoEntry(
    val txHash: String,
    val outputIndex: Int,
    val script: String,
    val value: BigInteger,
    val signingKey: TxCacheEntry
)
