/*
 * Declares Retrofit endpoints for a Solana proxy that cover fees, account data, transaction pages,
 * the last block, rent exemption, token accounts and pushing a signed transaction. Some calls are
 * coroutine suspend functions and others return RxJava Singles. Callers must use each call in the
 * style its signature gives.
 */
package app.api.solana

import io.reactivex.rxjava3.core.Single
import app.xrp.api.request.PushTxRequest as PushTransactionBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import solana.AccountResponse
import solana.FeesResponse
import solana.LastBlockResponse
import app.evm.response.PushTxResponse as PushTransactionResponse
import solana.TokenAccountResponse
import solana.TransactionsResponse
import app.solana.token.TokenAccount
import java.util.HashMap

interface SolanaApi {
    @GET("/proxy/sol/fees") fun getFees():   Single<FeesResponse>

        @GET("/proxy/sol/account")  suspend fun getAccount(@Query("accountHash") address:  String):  AccountResponse
        /**
         * This shares its path and query parameters with getTransactionsRx, so the two give the
         * same request in suspend and Rx form.
         */
        @GET("/proxy/sol/transactions")  suspend fun getTransactions(@Query("accountHash") address: String, @Query("beforeHash") beforeHash: String): TransactionsResponse
      @GET("/proxy/sol/last-block")fun getLastBlock(): Single<LastBlockResponse>
        /** The node's getMinimumBalanceForRentExemption: the rent-exempt balance of an account of [dataLength] bytes. */
        @GET("/proxy/sol/rent") suspend fun getMinimumBalanceForRentExemption(@Query("dataLength") dataLength: Int): solana.RentResponse
        @GET("/proxy/sol/transactions") fun getTransactionsRx(@Query("accountHash") address:  String, @Query("beforeHash") beforeHash: String):  Single<TransactionsResponse>


    @GET("/proxy/sol/token-account")    fun getTokenAccount(@Query("asset") assetId: String, @Query("address")  address: String):  Single<TokenAccountResponse>



    /**
     * The response body is read directly into a HashMap of TokenAccount values keyed by String.
     */
    @GET("/proxy/sol/tokens")  suspend fun getTokens(@Query("accountHash")     address: String): HashMap<String,TokenAccount>

    /**
     * The request body type is aliased from the xrp request package and the response type from the
     * evm response package.
     */
    @POST("/proxy/sol/pushtx") suspend fun pushTransaction( @Body body: PushTransactionBody):  PushTransactionResponse
}
