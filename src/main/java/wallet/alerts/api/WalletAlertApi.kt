/*
 * Declares the Retrofit calls for a wallet's alerts, all under wallets/{wallet_id}/wallet-alerts.
 * Each call returns a Single that emits one response or an error.
 */
package wallet.alerts.api

import retrofit2.http.Body as BodyParam
import retrofit2.http.DELETE as DeleteRequest
import retrofit2.http.GET as GetRequest
import retrofit2.http.Path as PathParam
import retrofit2.http.POST as PostRequest
import retrofit2.http.PUT as PutRequest
import retrofit2.http.Query as QueryParam

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Single

import api.model.PaginationResponseModel
import app.alert.BalanceAlertItemResponseModel

interface WalletAlertApi {
    /**
     * Pages are requested by number and size, and the response wraps the alert models in the
     * pagination model.
     */
    @GetRequest(value = "wallets/{wallet_id}/wallet-alerts")
    fun listAlerts(
        @PathParam("wallet_id") walletId: String,
        @QueryParam("page") page: Int,
        @QueryParam("pageSize") pageSize: Int,
    ): Single<PaginationResponseModel<BalanceAlertItemResponseModel>>

    /**
     * The body is sent as a raw JsonObject, so the caller builds its fields; the created alert
     * comes back.
     */
    @PostRequest(value = "wallets/{wallet_id}/wallet-alerts")
    fun createAlert(
        @PathParam("wallet_id") walletId: String,
        @BodyParam body: JsonObject,
    ): Single<BalanceAlertItemResponseModel>

    @PutRequest(value = "wallets/{wallet_id}/wallet-alerts/{id}")
    fun updateAlert(
        @PathParam("wallet_id") walletId: String,
        @PathParam("id") id: String,
        @BodyParam body: JsonObject,
    ): Single<BalanceAlertItemResponseModel>

    /**
     * Deleting still returns an alert model, parsed from the response body.
     */
    @DeleteRequest(value = "wallets/{wallet_id}/wallet-alerts/{id}")
    fun deleteAlert(
        @PathParam("wallet_id") walletId: String,
        @PathParam("id") id: String,
    ): Single<BalanceAlertItemResponseModel>
}
