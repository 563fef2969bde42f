/*
 * Drops every item whose hash matches an ExchangeTxViewModel's data hash, ignoring case, then
 * appends the exchange entries; for example, exchange hash "0xAB" removes an item with "0xab".
 */
package app.wallet10

import txview.BaseTxViewModel
import txview.ExchangeTxViewModel
import func.ThrowingFunction

object TokenTxAddressFilter : ThrowingFunction<List<Any>, List<Any>> {
    override fun apply(txs: List<Any>): List<Any> {
        val tokenTxs = txs.filterIsInstance<ExchangeTxViewModel>()
        val hashes = tokenTxs.map { it.data.hash }
            .map { it.lowercase() }
        return txs.filter {
            // Every element must be a BaseTxViewModel, or the cast throws.
            val hash = (it as BaseTxViewModel<*>).info.hash.lowercase()
            !hashes.contains(hash)
        } + tokenTxs
    }
}
