package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** Cancels the pending transaction whose id is sent; true when it was cancelled. */
class TransactionCancelMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<Any, Boolean> {
    @Throws(Exception::class)
    override fun apply(transactionId: Any): Boolean = viewModel.assetTransactionService.cancel(transactionId as String)
}
