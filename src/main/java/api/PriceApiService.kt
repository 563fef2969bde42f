package api

import io.reactivex.rxjava3.core.Single
import model.rates.HistoryPoint
import quotes.PriceQuote
import rates.RatesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The price server's endpoints for coin prices, their history and the fiat rates. */
interface PriceApiService {
    @GET("rates/coins/{coin_id}/price")
    suspend fun fetchPrice(@Path("coin_id") coinId: String, @Query("convert") convert: String): PriceQuote

    @GET("rates/coins/{coin_id}/price")
    fun getPrice(@Path("coin_id") coinId: String, @Query("convert") convert: String): Single<PriceQuote>

    @POST("rates/fiat")
    fun getPrices(@Body request: PriceRequest): Single<RatesResponse>

    /** The prices of the coin over [period] (a PricePeriod code), oldest first. */
    @GET("rates/coins/{coin_id}/history")
    fun getPriceHistory(
        @Path("coin_id") coinId: String,
        @Query("convert") convert: String,
        @Query("period") period: String,
    ): Single<List<HistoryPoint>>
}
