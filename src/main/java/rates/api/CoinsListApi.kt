/*
 * Declares a Retrofit suspend GET on rates/coins/list that sends convert, skip and limit as query
 * parameters and decodes the reply into CoinsListResponse.
 */
package rates.api

import retrofit2.http.GET
import retrofit2.http.Query

interface CoinsListApi {
    @GET("rates/coins/list")
    suspend fun getCoinsList(
        @Query("convert") convert: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): CoinsListResponse
}
