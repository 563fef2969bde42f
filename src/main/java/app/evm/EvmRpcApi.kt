package app.evm

import app.rpc.RpcRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The server's proxy to the EVM chains' nodes: it hands a JSON-RPC call to the node of its chain. */
interface EvmRpcApi {

    /** Sends [request] under the id [requestId]; gives the node's JSON-RPC answer as it came. */
    @POST("proxy/evm/rpc")
    suspend fun send(@Header("X-Request-Id") requestId: String, @Body request: RpcRequest): ResponseBody

    /**
     * The account API of the chain [chainId], shaped after Etherscan's: [address]'s coin transactions ([action] txlist) or
     * ERC-20 transfers (tokentx), newest first, as {"status", "message", "result": [...]}.
     */
    @GET("proxy/evm/api?module=account&sort=desc")
    suspend fun account(@Query("chainid") chainId: Long, @Query("action") action: String, @Query("address") address: String): ResponseBody
}
