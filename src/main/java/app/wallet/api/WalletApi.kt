/*
 * Declares the Retrofit endpoints for one wallet resource, with wallet_id filled in from the
 * argument and all paths relative to the client's base URL. Reads, update and creation are suspend
 * functions that return parsed responses. Delete, push-config update, limit lookup and transaction
 * creation instead return RxJava Completable or Single, which send nothing until subscribed.
 */
package app.wallet.api

import app.settings.dto.PushConfigRequest
import app.settings.dto.UpdateConfigAndLimitsRequest
import app.settings.dto.WalletIdRequest
import requests.WalletTransactionRequest as TransactionRequest
import app.wallet.api.response.WalletLimitResponse
import app.settings.dto.WalletConfigResponse as WalletResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface WalletApi {

    @GET("wallets/{wallet_id}")
    suspend fun getWallet(@Path("wallet_id") walletId: String): WalletResponse

    @PUT("wallets/{wallet_id}")
    suspend fun updateWallet(@Path("wallet_id") walletId: String, @Body request: UpdateConfigAndLimitsRequest)

    @DELETE("wallets/{wallet_id}")
    fun deleteWallet(@Path("wallet_id") walletId: String): Completable

    @POST("wallets/")
    suspend fun createWallet(@Body request: WalletIdRequest): WalletResponse

    /**
     * Uses the same PUT path as updateWallet; only the body type tells the two requests apart.
     */
    @PUT("wallets/{wallet_id}")
    fun updatePushConfig(@Path("wallet_id") walletId: String, @Body request: PushConfigRequest): Completable

    @GET("wallets/{wallet_id}/limit")
    fun getWalletLimit(@Path("wallet_id") walletId: String): Single<WalletLimitResponse>

    @POST("wallets/{wallet_id}/transactions")
    fun createTransaction(
        @Path("wallet_id") walletId: String,
        @Body request: TransactionRequest
    ): Single<Any>
}
