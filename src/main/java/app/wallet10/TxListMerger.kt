package app.wallet10

import func.ThrowingBiFunction

/**
 * Merges the ERC-20 and exchange transactions into a single list.
 */
internal object TxListMerger : ThrowingBiFunction<List<Any>, List<Any>, List<Any>> {
    override fun apply(erc20txs: List<Any>, exchangeTxs: List<Any>): List<Any> {
        // All ERC-20 entries come first, and duplicates across the lists are kept.
        return erc20txs + exchangeTxs
    }
}
