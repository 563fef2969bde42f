package app.rpc

import com.google.gson.JsonArray

/** A JSON-RPC call for the node of the EVM chain [chainId]: its [method] and [params], as the server's RPC proxy takes it. */
data class RpcRequest(val chainId: Long, val method: String, val params: JsonArray)
