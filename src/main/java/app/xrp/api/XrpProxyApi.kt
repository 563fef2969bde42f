package app.xrp.api

import Tt.a_2
import Tt.f_2
import Tt.o_2
import Tt.t_2
import app.xrp.api.request.PushTxRequest
import app.xrp.api.response.AccountResponse
import app.xrp.api.response.FeesResponse
import app.xrp.api.response.LedgerResponse
import app.xrp.api.response.PushTxResponse
import app.xrp.api.response.TransactionsResponse

/**
 * Bindings for the XRP network proxy
 */
interface XrpProxyApi {

    /**
     * Fetch the current ledger
     */
    @f_2("/proxy/xrp/ledger")
    suspend fun getLedger(): LedgerResponse

    /**
     * Fetch the current account details
     * @param address - The account address
     */
    @f_2("/proxy/xrp/account")
    suspend fun getAccount(
        @t_2("address")
        address: String
    ): AccountResponse

    /**
     * Fetch the current network fees
     */
    @f_2("/proxy/xrp/fees")
    suspend fun getFees(): FeesResponse

    /**
     * Fetch the account's transactions
     * @param account - The account address
     * @param marker - A pagination key, may be null
     */
    @f_2("/proxy/xrp/transactions")
    suspend fun getTransactions(
        @t_2("address")
        account: String,
        @t_2("marker")
        marker: String?
    ): TransactionsResponse

    /**
     * Push a signed transaction to the network
     * @param body - The request body
     */
    @o_2("/proxy/xrp/pushtx")
    suspend fun pushTx(
        @a_2
        body: PushTxRequest
    ): PushTxResponse
}
