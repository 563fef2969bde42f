package tron

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Tron node behind the app's server (the code names no API of its own for it): the node's HTTP calls
 * wallet/getaccount, wallet/getaccountresource, wallet/getnowblock, wallet/getchainparameters, wallet/broadcasthex and
 * wallet/triggerconstantcontract, and the account's transactions as TronGrid's v1/accounts/{address}/transactions
 * (and .../transactions/trc20) lists them, reached under the server's proxy/trx/ path.
 */
interface TronNodeApi {
    /**
     * The account of {"address": ..., "visible": true}: its "balance" and its "frozenV2" stakes ({"type", "amount"}, the
     * type left out for bandwidth) in sun (each left out when none; {} for an unknown account).
     */
    @POST("proxy/trx/wallet/getaccount")
    suspend fun getAccount(@Body body: JsonObject): JsonObject

    /**
     * The day's resources of the account of {"address": ..., "visible": true}: "freeNetLimit", "freeNetUsed", "NetLimit",
     * "NetUsed", "EnergyLimit" and "EnergyUsed" (each left out when 0; {} for an unknown account).
     */
    @POST("proxy/trx/wallet/getaccountresource")
    suspend fun getAccountResource(@Body body: JsonObject): JsonObject

    /** The latest block: its id (hex hash) and its header's number and timestamp. */
    @POST("proxy/trx/wallet/getnowblock")
    suspend fun getNowBlock(): JsonObject

    /** The network's parameters: {"chainParameter": [{"key": "getTransactionFee", "value": sun a byte of bandwidth}, ...]}. */
    @POST("proxy/trx/wallet/getchainparameters")
    suspend fun getChainParameters(): JsonObject

    /** Broadcasts {"transaction": signed hex}; answers {"result": true, "txid": ...} or a code and message. */
    @POST("proxy/trx/wallet/broadcasthex")
    suspend fun broadcastHex(@Body body: JsonObject): JsonObject

    /**
     * Runs a contract's view function without a transaction ({"owner_address", "contract_address",
     * "function_selector", "parameter": hex ABI words, "visible": true}); answers its "constant_result" (hex words) and the
     * energy the run took ("energy_used").
     */
    @POST("proxy/trx/wallet/triggerconstantcontract")
    suspend fun triggerConstantContract(@Body body: JsonObject): JsonObject

    /**
     * The account's transactions, newest first: {"data": [{"txID", "block_timestamp" (ms), "ret": [{"fee"}],
     * "raw_data": {"contract": [{"type", "parameter": {"value": {"owner_address", "to_address", "amount"}}}]}}]},
     * addresses in hex (41...).
     */
    @GET("proxy/trx/v1/accounts/{address}/transactions")
    suspend fun getTransactions(@Path("address") address: String): JsonObject

    /**
     * The account's transfers of the TRC-20 contract [contract], newest first: {"data": [{"transaction_id",
     * "block_timestamp" (ms), "from", "to" (base58), "value" (the token's smallest units, as text)}]}.
     */
    @GET("proxy/trx/v1/accounts/{address}/transactions/trc20")
    suspend fun getTrc20Transactions(@Path("address") address: String, @Query("contract_address") contract: String): JsonObject
}
