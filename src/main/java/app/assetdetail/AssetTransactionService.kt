package app.assetdetail

import io.reactivex.rxjava3.core.Maybe

/** The transactions of an asset. */
interface AssetTransactionService {
    /** Whether the asset can be transferred now; nothing when that is not known. */
    fun canTransfer(assetId: String): Maybe<Boolean>

    /** Cancels the pending transaction [transactionId]; true when it was cancelled. */
    fun cancel(transactionId: String): Boolean
}
