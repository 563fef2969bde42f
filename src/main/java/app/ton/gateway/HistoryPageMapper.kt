/*
 * Turns one page of transactions into TransactionRecords. When the page holds 100 entries, it asks
 * HistoryPageRequest for the page at offset plus 100, and that request maps its own response
 * through a new HistoryPageMapper. Paging stops at the first page with fewer than 100 entries.
 * ListConcatenator joins the pages in order.
 */
package app.ton.gateway

import ton.TransactionsResponse
import history.TransactionRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import ton.transfer.TonWallet
import java.math.BigInteger

/**
 * Maps API response → list of TransactionRecord, then checks if next page is needed.
 */
class HistoryPageMapper(
    private val pageOffset: Int,
    private val gateway: TonDataGateway,
    private val wallet: TonWallet,
) : Function<TransactionsResponse, Observable<List<Any?>>> {

    override fun apply(response: TransactionsResponse): Observable<List<Any?>> {
        val gw = gateway
        val transactions = gw.txStore
        val txList = response.transactions ?: emptyList()
        val walletName = wallet.label()

        val mapped = txList.map { tx ->
            val txHash = tx.hash ?: ""
            // utime is in seconds and is converted to milliseconds, so 1700000000 becomes
            // 1700000000000. A missing utime gives 0.
            val time = (tx.utime ?: 0L) * 1000L

            // Value of the incoming message; the largest outgoing value replaces it when there is one
            val incomingValue = tx.inMsg?.getValue()?.let { it.toBigIntegerOrNull() } ?: BigInteger.ZERO
            // An outgoing message with no value counts as zero.
            val outgoingValues = tx.outMsgs?.map { out ->
                out.getValue()?.let { it.toBigInteger() } ?: BigInteger.ZERO
            } ?: emptyList()
            val maxOutgoing = outgoingValues.maxOrNull()
            // Example: incoming 5 with outgoing [2, 7] gives 7. Incoming 5 with no outgoing
            // messages gives 5.
            val actualValue = maxOutgoing ?: incomingValue

            val fee = tx.fee?.let { it.toBigIntegerOrNull() } ?: BigInteger.ZERO

            // Sender prefers the incoming message, receiver prefers the outgoing messages
            val sender = tx.inMsg?.getSource() ?: tx.outMsgs?.firstOrNull { it.getSource() != null }?.getSource() ?: ""
            val receiver = tx.outMsgs?.firstOrNull { it.getDestination() != null }?.getDestination() ?: tx.inMsg?.getDestination() ?: ""

            // Any non-null error marks the record as failed, whatever its content.
            val isFailed = tx.error != null

            TransactionRecord(
                txHash = txHash,
                createdAt = time,
                value = actualValue,
                fee = fee,
                sender = sender,
                receiver = receiver,
                assetId = wallet.assetId,
                isFailed = isFailed,
                txType = walletName
            )
        }

        // If page is full (100 txs), fetch next page
        if (mapped.size < 100) return Observable.just<List<Any?>>(mapped)

        val previousPage = Observable.just<List<Any?>>(mapped)
        // getWallet is queried again for each further page. zip emits only after this next-page
        // stream emits, so the combined list waits for every later page.
        val nextPage = gw.getWallet().flatMapObservable(HistoryPageRequest(pageOffset + 100, gw, wallet))
        return Observable.zip(previousPage, nextPage, ListConcatenator)
    }
}
