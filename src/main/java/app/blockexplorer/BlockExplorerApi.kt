package app.blockexplorer

import api.LinkResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The block explorer's pages of a transaction, as the app server gives them for an asset. */
interface BlockExplorerApi {

    /** The explorer's page of the transaction [hash] of the asset [assetId]. */
    @GET("explorers/{asset_id}/transactions/{hash}")
    fun getTransaction(@Path("asset_id") assetId: String, @Path("hash") hash: String): Single<LinkResponse>

    /** The explorer's page of the status of the transaction [hash] of the asset [assetId]. */
    @GET("explorers/{asset_id}/transactions/{hash}/status")
    fun getTransactionStatus(@Path("asset_id") assetId: String, @Path("hash") hash: String): Single<LinkResponse>
}
