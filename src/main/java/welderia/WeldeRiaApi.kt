package welderia

import app.stats.FeeRate
import app.stats.StatsResponse
import io.reactivex.rxjava3.core.Single
import welderia.model.AllRequest
import welderia.model.AllResponse
import welderia.model.LtcTransaction
import welderia.model.PushTxRequest
import welderia.model.PushTxResult
import welderia.model.TransactionsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints under proxy/ltc. Push, transactions and stats are suspend calls, while fees
 * and all return Rx Singles.
 */
interface WeldeRiaApi {
    @POST("proxy/ltc/pushTx")
    suspend fun pushTx(@Body body: PushTxRequest): PushTxResult

    @POST("proxy/ltc/transactions")
    suspend fun getTransactions(@Body body: TransactionsRequest): List<LtcTransaction>

    @GET("proxy/ltc/fees")
    fun getFees(): Single<List<FeeRate>>

    /**
     * This read is a POST because it takes an AllRequest body.
     */
    @POST("proxy/ltc/all")
    fun getAll(@Body body: AllRequest): Single<AllResponse>

    @GET("proxy/ltc/stats")
    suspend fun getStats(): StatsResponse
}
