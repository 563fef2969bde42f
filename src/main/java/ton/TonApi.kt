/*
 * Declares the HTTP calls made through Retrofit: fee estimates, transaction lists and balances
 * return RxJava Single values, while token data and sending are suspend functions that must be
 * called from a coroutine.
 */
package ton

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TonApi {

    /**
     * A leading slash resolves the path from the host root, dropping any path part of the base
     * URL.
     */
    @POST("/proxy/ton/estimate-fee")
    fun estimateFee(@Body body: EstimateFeeRequest): Single<EstimateFeeResponse>

    @POST("/proxy/ton/transactions")
    fun transactions(@Body body: TransactionsRequest): Single<TransactionsResponse>

    /**
     * Retrofit URL-encodes the address into the path by default.
     */
    @GET("/proxy/ton/balance/{address}")
    fun balance(@Path("address")address: String): Single<BalanceResponse>

    /**
     * A full URL in the annotation overrides the base URL for this call alone.
     */
    @GET("https://ton.nownodes.io/YOUR_API_KEY/getTokenData")
    suspend fun getTokenData(@Query("address") address: String): TokenDataResponse

    @POST("/proxy/ton/send-hex-return-hash")
    suspend fun sendHexReturnHash(@Body body: SendTxBody): SendTxResponse
}
