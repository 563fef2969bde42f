package app.evm

import app.rpc.RpcRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The server's proxy to the EVM chains' nodes: it hands a JSON-RPC call to the node of its chain. */
interface EvmRpcApi {

    /** Sends [request] under the id [requestId]; gives the node's JSON-RPC answer as it came. */
    @POST("proxy/evm/rpc")
    suspend fun send(@Header("X-Request-Id") requestId: String, @Body request: RpcRequest): ResponseBody
}
