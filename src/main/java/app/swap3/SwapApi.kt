package app.swap3

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The exchange (swap) service of the app's server: what can be exchanged, quotes, and orders. */
interface SwapApi {

    @GET("exchange/currencies")
    fun getCurrencies(): Single<List<ExchangeCurrency>>

    /** What [amount] of [from] gets in [to] now, at a floating or a fixed rate ([rateType]: "float" or "fixed"). */
    @GET("exchange/quote")
    fun getQuote(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("amount") amount: String,
        @Query("rate_type") rateType: String,
    ): Single<ExchangeQuote>

    /**
     * Makes an order on the quote [id]: [amount] of [fromAsset] ([fee] included) is exchanged for
     * [toAsset], paid out to [address]; [refundAddress] gets the deposit back if the exchange fails.
     */
    @FormUrlEncoded
    @POST("exchange/orders")
    fun createOrder(
        @Field("quote_id") id: String,
        @Field("from") fromAsset: String,
        @Field("to") toAsset: String,
        @Field("amount") amount: String,
        @Field("fee") fee: String,
        @Field("address") address: String,
        @Field("refund_address") refundAddress: String,
    ): Single<ExchangeOrder>

    @GET("exchange/orders/{id}")
    fun getOrder(@Path("id") id: String): Single<ExchangeOrder>

    /** The orders of [ids], as one list. */
    @GET("exchange/orders")
    fun getOrders(@Query("id") ids: List<String>): Single<List<ExchangeOrder>>
}
