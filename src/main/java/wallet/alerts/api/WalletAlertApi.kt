package wallet.alerts.api

import http.BodyParam
import http.DeleteRequest
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.PutRequest
import http.QueryParam

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Single

import api.model.PaginationResponseModel
import app.alert.BalanceAlertItemResponseModel

/**
 * Balance alert endpoints, all scoped to one wallet through the wallet_id path segment; each call
 * emits one response model or an error.
 */
interface WalletAlertApi {
    @GetRequest(value = "wallets/{wallet_id}/wallet-alerts")
    fun listAlerts(
        @PathParam("wallet_id") walletId: String,
        @QueryParam("page") page: Int,
        @QueryParam("pageSize") pageSize: Int,
    ): Single<PaginationResponseModel<BalanceAlertItemResponseModel>>

    @PostRequest(value = "wallets/{wallet_id}/wallet-alerts")
    fun createAlert(
        @PathParam("wallet_id") walletId: String,
        @BodyParam body: JsonObject,
    ): Single<BalanceAlertItemResponseModel>

    /**
     * Update and delete need both the wallet id and the alert id; an alert is addressed only
     * within its wallet.
     */
    @PutRequest(value = "wallets/{wallet_id}/wallet-alerts/{id}")
    fun updateAlert(
        @PathParam("wallet_id") walletId: String,
        @PathParam("id") id: String,
        @BodyParam body: JsonObject,
    ): Single<BalanceAlertItemResponseModel>

    @DeleteRequest(value = "wallets/{wallet_id}/wallet-alerts/{id}")
    fun deleteAlert(
        @PathParam("wallet_id") walletId: String,
        @PathParam("id") id: String,
    ): Single<BalanceAlertItemResponseModel>
}
