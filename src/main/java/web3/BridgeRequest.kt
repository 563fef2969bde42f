package web3

import org.json.JSONObject

/** A JSON-RPC request a dapp page sent over the bridge, with the id its answer goes back with. */
class BridgeRequest(val request: JSONObject, val callbackId: String) {

    /** The RPC method asked for ("eth_requestAccounts", "personal_sign", ...). */
    fun methodName(): String = request.getString("method")
}
