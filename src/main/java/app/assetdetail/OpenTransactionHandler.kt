/*
 * Turns each incoming id, cast to String, into a transaction details target and passes it to the
 * view model's action consumer.
 */
package app.assetdetail

import io.reactivex.rxjava3.core.Observable

/** Each transaction id sent opens that transaction's details. */
class OpenTransactionHandler(val viewModel: AssetDetailViewModel, val variant: Int) : (Observable<Any>) -> Any? {
    /**
     * A value that is not a String fails the cast and ends the stream.
     */
    override fun invoke(ids: Observable<Any>): Any? = ids
        .map<DetailsTarget> { DetailsTarget.Transaction(it as String) }
        .doOnNext(AssetDetailViewModel.ActionConsumer(viewModel))
}
