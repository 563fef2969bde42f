/*
 * Retrofit service for a wallet's balance history over a time range and for 24-hour price changes.
 */
package coins

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CoinsApi {

    @GET("wallets/{wallet_id}/balance/history")
    fun getBalanceHistory(
        @Path("wallet_id") walletId: String,
        @Query(value = "start", encoded = true) start: String,
        @Query(value = "end", encoded = true) end: String,
        @Query("full") full: Boolean
    ): Single<List<BalanceHistoryEntry>>

    @POST("rates/coins/change24h")
    fun getChange24h(@Body request: ConvertRequest): Single<PriceChange>
}
