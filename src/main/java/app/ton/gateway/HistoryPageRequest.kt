/*
 * Requests one page of transactions for the given address at pageOffset, stamped with the current
 * time. It maps the reply through HistoryPageMapper, which can call back here for later pages.
 */
package app.ton.gateway

import ton.TransactionsRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import ton.transfer.TonWallet

/**
 * Fetches one page of transactions.
 */
class HistoryPageRequest(
    private val pageOffset: Int,
    private val gateway: TonDataGateway,
    private val wallet: TonWallet,
) : Function<String, Observable<List<Any?>>> {

    override fun apply(address: String): Observable<List<Any?>> {
        // Each page request takes its own timestamp when it is built.
        val now = System.currentTimeMillis()
        val request = TransactionsRequest(address, now, pageOffset)
        return gateway.cacheStore.transactions(request).toObservable().flatMap(HistoryPageMapper(pageOffset, gateway, wallet))
    }
}
