/*
 * Implements KeyStoreAccess by looking up transactions through the block explorer and wrapping
 * each result's URL in a response. Both methods turn failures into an emitted value instead of an
 * error and then go through observeOnIoSingle.
 */
package app.alerts.data

import app.repository2.KeyStoreAccess
import app.assetdetail.observeOnIoSingle
import app.fallback.FallbackMapper as ErrorSuppressor
import app.blockexplorer.BlockExplorerApi
import common.EventWrapper as ApiResponse
import io.reactivex.rxjava3.core.Single

class BlockExplorerGateway(
    val blockExplorerApi: BlockExplorerApi
) : KeyStoreAccess {
    /**
     * ErrorMapper(0) returns a wrapper with null content, so a failed lookup reaches subscribers
     * as an empty response, not as onError.
     */
    override fun storeKey(assetId: String, hash: String): Single<ApiResponse<*>> =
        blockExplorerApi.getTransaction(assetId, hash).map<ApiResponse<*>> { ApiResponse(it.url()) }
            .onErrorReturn { ErrorMapper(0).apply(it) as ApiResponse<*> }
            .observeOnIoSingle()

    /**
     * Failures here go to the aliased fallback mapper instead of ErrorMapper.
     */
    override fun deleteKey(assetId: String, hash: String): Single<ApiResponse<*>> =
        blockExplorerApi.getTransactionStatus(assetId, hash).map<ApiResponse<*>> { ApiResponse(it.url()) }
            .onErrorReturn(ErrorSuppressor())
            .observeOnIoSingle()
}
