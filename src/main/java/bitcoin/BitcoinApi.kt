/*
 * Declares a Retrofit service for the Bitcoin proxy endpoints plus one wallet-transactions
 * endpoint, and Retrofit generates the implementation. The Single and Completable calls do nothing
 * until subscribed. pushTx is a suspend function instead, so it must be called from a coroutine
 * and returns its response directly.
 */
package bitcoin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import requests.AllRequest
import app.xrp.api.request.PushTxRequest
import requests.WalletTransactionRequest
import responses.AllResponse
import responses.BitcoinFee
import responses.BitcoinTransaction
import app.evm.response.PushTxResponse
import stats.BitcoinStats

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BitcoinApi {

    @GET("proxy/btc/stats")
    fun getStats(): Single<BitcoinStats>

    @GET("proxy/btc/fees")
    fun getFees(@Query("replaceHash") replaceHash: String?): Single<List<BitcoinFee>>

    @POST("proxy/btc/all")
    fun getAll(@Body allRequest: AllRequest): Single<AllResponse>

    @GET("proxy/btc/transactions")
    fun getTransactions(@Query("txs[0]") txHash: String): Single<List<BitcoinTransaction>>

    @POST("wallets/{wallet_id}/transactions")
    fun postWalletTransaction(
        @Path("wallet_id") walletId: String,
        @Body request: WalletTransactionRequest
    ): Completable

    @POST("proxy/btc/pushTx")
    suspend fun pushTx(@Body request: PushTxRequest): PushTxResponse
}
