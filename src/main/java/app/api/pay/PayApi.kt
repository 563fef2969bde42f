/*
 * Declares Retrofit endpoints for the pay flow, each returning an RxJava Single that makes its
 * request on subscription: combined provider data, prices for buy parameters, order creation, a
 * wallet's orders and the asset list for ATMs.
 */
package app.api.pay

import app.api.pay.request.BuyParams
import app.api.pay.request.ChangellyOrderRequest
import app.api.pay.response.BuyDataResponse
import app.api.pay.response.ChangellyCombined
import app.api.pay.response.ChangellyPrice
import app.api.pay.response.OrdersResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body

/**
 * Every path starts with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path the base URL carries.
 */
interface PayApi {

    @GET("/pay/changelly/combined")
    fun getChangellyCombined(): Single<ChangellyCombined>

    @POST("/pay/changelly/price")
    fun getChangellyPrices(
        @Body request: BuyParams
    ): Single<List<ChangellyPrice>>

    @POST("/pay/changelly/order")
    fun createChangellyOrder(
        @Body request: ChangellyOrderRequest
    ): Single<BuyDataResponse>

    @GET("/pay/orders")
    fun getOrders(
        @Query("walletId") walletId: String
    ): Single<OrdersResponse>

    @GET("/assets/atm")
    fun getAtmAssets(): Single<List<String>>
}
