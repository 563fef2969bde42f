/*
 * Concatenates two lists into a new list, erc20txs first and then exchangeTxs, leaving both inputs
 * unchanged.
 */
package app.wallet10

import func.ThrowingBiFunction

object TxListMerger2 : ThrowingBiFunction<List<Any?>, List<Any?>, List<Any?>> {
    override fun apply(erc20txs: List<Any?>, exchangeTxs: List<Any?>): List<Any?> {
        return erc20txs + exchangeTxs
    }
}
