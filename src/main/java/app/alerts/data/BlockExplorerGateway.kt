package app.alerts.data

import app.repository2.KeyStoreAccess
import app.rx.combine.observeOnIoSingle
import app.transaction.details.DispatchingAdapter
import app.transaction.details.CaseDispatcher
import app.errors.ErrorSuppressor
import app.blockexplorer.BlockExplorerApi
import io.reactivex.rxjava3.core.Single

class BlockExplorerGateway(
    val blockExplorerApi: BlockExplorerApi
) : KeyStoreAccess {
    /**
     * ErrorMapper(0) turns a failed lookup into an empty EventWrapper, so subscribers get a value
     * instead of an error.
     */
    override fun storeKey(assetId: String, hash: String): Single<ApiResponse<*>> =
        blockExplorerApi.getTransaction(assetId, hash).map(DispatchingAdapter(this, 6))
            .onErrorReturn(ErrorMapper(0))
            .observeOnIoSingle()

    /**
     * Status lookups recover through ErrorSuppressor instead of ErrorMapper.
     */
    override fun deleteKey(assetId: String, hash: String): Single<ApiResponse<*>> =
        blockExplorerApi.getTransactionStatus(assetId, hash).map(CaseDispatcher(this, 7))
            .onErrorReturn(ErrorSuppressor())
            .observeOnIoSingle()
}
