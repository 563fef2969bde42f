package app.xrp.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.xrp.api.request.PushTxRequest
import app.xrp.api.response.AccountResponse
import app.xrp.api.response.FeesResponse
import app.xrp.api.response.LedgerResponse
import app.evm.response.PushTxResponse
import app.xrp.api.response.TransactionsResponse

/**
 * Bindings for the XRP network proxy
 */
interface XrpProxyApi {

    /**
     * Fetch the current ledger
     */
    @GET("/proxy/xrp/ledger")
    suspend fun getLedger(): LedgerResponse

    /**
     * Fetch the current account details
     * @param address - The account address
     */
    @GET("/proxy/xrp/account")
    suspend fun getAccount(
        @Query("address")
        address: String
    ): AccountResponse

    /**
     * Fetch the current network fees
     */
    @GET("/proxy/xrp/fees")
    suspend fun getFees(): FeesResponse

    /**
     * Fetch the account's transactions
     * @param account - The account address
     * @param marker - A pagination key, may be null
     */
    @GET("/proxy/xrp/transactions")
    suspend fun getTransactions(
        @Query("address")
        account: String,
        @Query("marker")
        marker: String?
    ): TransactionsResponse

    /**
     * Push a signed transaction to the network
     * @param body - The request body
     */
    @POST("/proxy/xrp/pushtx")
    suspend fun pushTx(
        @Body
        body: PushTxRequest
    ): PushTxResponse
}
