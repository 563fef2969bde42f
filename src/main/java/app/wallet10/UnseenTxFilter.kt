/*
 * Keeps items that are not TxData and whose lowercase hash equals no Erc20TxViewModel's address or
 * contract address, then appends all Erc20TxViewModel entries at the end.
 */
package app.wallet10

import txview.BaseTxViewModel
import txview.Erc20TxViewModel
import txview.TxData
import func.ThrowingFunction

object UnseenTxFilter : ThrowingFunction<List<Any>, List<Any>> {
    override fun apply(txs: List<Any>): List<Any> {
        val seenTxs = txs.filterIsInstance<Erc20TxViewModel>()
        // listOfNotNull skips a null address or contract address, so nulls never enter the key
        // list.
        val keys = seenTxs.map { it.data.run { listOfNotNull(address, contractAddress) } }
            .flatten()
            .map { it.lowercase() }
        return txs.filter {
            val info = (it as BaseTxViewModel<*>).info
            info !is TxData && !keys.contains(info.hash.lowercase())
        } + seenTxs
    }
}
