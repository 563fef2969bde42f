/*
 * Retrofit interface to the proxy/ltc endpoints for pushing a transaction, listing transactions,
 * fees, a combined all request and stats. pushTx, getTransactions and getStats are suspend
 * functions called from coroutines, while getFees and getAll return RxJava Singles that send the
 * request when subscribed.
 */
package welderia

import app.evm.response.PushTxResponse as PushTxResult
import app.xrp.api.request.PushTxRequest
import io.reactivex.rxjava3.core.Single
import requests.AllRequest
import responses.AllResponse
import responses.BitcoinFee as FeeRate
import responses.BitcoinTransaction as LtcTransaction
import stats.BitcoinStats as StatsResponse
import welderia.model.TransactionsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface WeldeRiaApi {
    @POST("proxy/ltc/pushTx")
    suspend fun pushTx(@Body body: PushTxRequest): PushTxResult

    @POST("proxy/ltc/transactions")
    suspend fun getTransactions(@Body body: TransactionsRequest): List<LtcTransaction>

    @GET("proxy/ltc/fees")
    fun getFees(): Single<List<FeeRate>>

    @POST("proxy/ltc/all")
    fun getAll(@Body body: AllRequest): Single<AllResponse>

    @GET("proxy/ltc/stats")
    suspend fun getStats(): StatsResponse
}
