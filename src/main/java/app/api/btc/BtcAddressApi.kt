/*
 * Declares a Retrofit POST that sends an address update body for one wallet account and returns
 * the server reply as an untyped Single.
 */
package app.api.btc

import addresses.UpdateAddressesBody
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BtcAddressApi {
    /**
     * The userId argument fills the walletId path segment.
     */
    @POST("wallets/v2/{walletId}/{accountId}/update-btc-like-addresses")
    fun updateBtcLikeAddresses(
            @Path("walletId") userId: String,
            @Path("accountId") accountId: Int,
            @Body body: UpdateAddressesBody?
    ): Single<Any>
}
