/*
 * Declares the Retrofit endpoints for one wallet's price alerts: list, used assets, create, update
 * and delete. All functions suspend, so callers run them from a coroutine while Retrofit performs
 * the HTTP call and converts the body.
 */
package wallet.pricealerts

import api.model.PaginationResponseModel
import app.notification2.PriceAlertResponse
import pricealert.CreatePriceAlertRequest
import pricealert.UpdatePriceAlertRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PriceAlertApi {
    /**
     * page and pageSize go out as query parameters, and the response wraps one page of alerts.
     */
    @GET("wallets/{wallet_id}/price-alerts")
    suspend fun getPriceAlerts(
        @Path("wallet_id") walletId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): PaginationResponseModel<PriceAlertResponse>

    /**
     * Returns the wallet's used assets as a plain list of strings.
     */
    @GET("wallets/{wallet_id}/price-alerts/used-assets")
    suspend fun getUsedAssets(
        @Path("wallet_id") walletId: String,
    ): List<String>

    @POST("wallets/{wallet_id}/price-alerts")
    suspend fun createPriceAlert(
        @Path("wallet_id") walletId: String,
        @Body body: CreatePriceAlertRequest,
    ): PriceAlertResponse

    /**
     * Update and delete address a single alert by id under its wallet, and both return the alert
     * response.
     */
    @PUT("wallets/{wallet_id}/price-alerts/{id}")
    suspend fun updatePriceAlert(
        @Path("wallet_id") walletId: String,
        @Path("id") id: String,
        @Body body: UpdatePriceAlertRequest,
    ): PriceAlertResponse

    @DELETE("wallets/{wallet_id}/price-alerts/{id}")
    suspend fun deletePriceAlert(
        @Path("wallet_id") walletId: String,
        @Path("id") id: String,
    ): PriceAlertResponse
}
