package swap

import app.api.RateResponse
import app.swap3.ExchangeOrder
import io.reactivex.rxjava3.core.Single
import result.OperationResult
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The exchange calls of the app's server: the providers' rates and the order on one go to the pay
 * server's changelly calls; the orders' state is read from exchange/orders, which no pay call gives.
 */
interface SwapApi {

    /** The providers' rates for the exchange [request] asks about. */
    @POST("/pay/changelly/price")
    fun getRates(@Body request: RatesRequest): Single<List<RateResponse>>

    /**
     * Makes an order on the rate [id]: [amount] of [fromAsset] ([fee] included) is exchanged for
     * [toAsset], paid out to [address]; [refundAddress] gets the deposit back if the exchange fails.
     * A refused order comes as a failure.
     */
    @FormUrlEncoded
    @POST("/pay/changelly/order")
    fun createOrder(
        @Field("rate_id") id: String,
        @Field("currency_from") fromAsset: String,
        @Field("currency_to") toAsset: String,
        @Field("amount_from") amount: String,
        @Field("fee") fee: String,
        @Field("wallet_address") address: String,
        @Field("refund_address") refundAddress: String,
    ): Single<OperationResult<ExchangeOrder>>

    @GET("exchange/orders/{id}")
    fun getOrder(@Path("id") id: String): Single<ExchangeOrder>

    /** The orders of [ids], as one list. */
    @GET("exchange/orders")
    fun getOrders(@Query("id") ids: List<String>): Single<List<ExchangeOrder>>
}
