/*
 * Walks order pages one after another. A page with at least pageSize items triggers a request for
 * the next page index, which a fresh instance of this function handles. A shorter page ends the
 * chain.
 */
package app.alerts.data

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Observable

class PagingConcatFunction(
    private val pageSize: Int,
    private val gateway: CexOrderGateway,
    private val walletId: String,
    private val pageIndex: Int
) : ThrowingFunction<CexOrdersPage, Observable<Any>> {

    // A full page means more may follow, so the next page is requested recursively.
    override fun apply(response: CexOrdersPage): Observable<Any> =
        if (response.items.size >= pageSize) {
            val page: Observable<Any> = Observable.just(response)
            val next: Observable<Any> = gateway.cexApi.getPage(walletId, pageIndex + 1, pageSize)
                .toObservable()
                .concatMap(
                    PagingConcatFunction(pageSize, gateway, walletId, pageIndex + 1)
                )
            // zip emits once, pairing this page with the first emission of the rest of the chain.
            // For example, with pageSize 50, a 50-item page 0 requests page 1, and a 20-item page
            // 1 stops there.
            Observable.zip(page, next, ResponseCombiner.nonEmptyFilter)
        } else {
            Observable.just(response)
        }
}
