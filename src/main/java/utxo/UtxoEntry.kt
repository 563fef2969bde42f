package utxo

/**
 * An unspent output of an address: the transaction and output index that made it, its script
 * data, its [amount] in the coin's smallest unit, the derivation path of the key that can spend
 * it, and the block height it was confirmed at.
 */
data class UtxoEntry(
    val transactionId: String,
    val index: Int,
    val assetData: String?,
    @JvmField val amount: Long,
    val key: String,
    val height: Long
) {
    /** The output's amount in the smallest unit (the same as [amount]). */
    @JvmField
    val value: Long = amount
}
