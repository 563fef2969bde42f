/*
 * Sends one JSON-RPC call through the gateway and returns its result field as text. The params
 * string must parse as a JSON array; if it doesn't, the parse error is logged and an
 * IllegalArgumentException is thrown instead.
 */
package app.evm

import logging.AppLogger
import app.rpc.RpcRequest
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope

class EvmRawRpcCall(
    private val params: String,
    private val chainId: Long,
    private val method: String,
    private val gateway: EvmDataGateway,
    private val requestId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        val paramsJson: JsonArray = try {
            JsonParser.parseString(params).asJsonArray
        } catch (e: Exception) {
            AppLogger.e(e)
            throw IllegalArgumentException("Unexpected JSON type of params")
        }
        val request = RpcRequest(chainId = chainId, method = method, params = paramsJson)
        val response = gateway.api.send(requestId.toString(), request)
        val root = JsonParser.parseString(response.string()).asJsonObject
        val result = root.get("result")
        return when {
            // A missing or null result yields an empty string, and primitives keep their JSON
            // quoting, so a string result "0x1" comes back with its quotes.
            result == null || result.isJsonNull -> ""
            result.isJsonPrimitive -> result.asJsonPrimitive.toString()
            result.isJsonArray || result.isJsonObject -> result.toString()
            else -> error("Unexpected JSON type")
        }
    }
}
