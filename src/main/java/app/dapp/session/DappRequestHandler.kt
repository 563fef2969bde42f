/*
 * Handles a JSON request and callback id that come from a dapp web page. For the view model's
 * current dapp, it reads the connection status and chain id, each from an in-memory cache or else
 * from preferences. It then parses the method and params, sorts the method into a RequestType, and
 * pushes one ConnectRequestHolder to web3Communicator.requests. Nothing happens when no dapp is
 * set.
 */
package app.dapp.session

import logging.AppLogger
import app.core.holder.ConnectRequest
import app.core.holder.ConnectRequestHolder
import app.core.holder.RequestType
import app.wallet2.SessionRequestInfo
import obtaria.ObtaRiaFragment
import org.json.JSONObject

class DappRequestHandler(
    private val fragment: ObtaRiaFragment
) : (String, String) -> Unit {

    override fun invoke(request: String, callBackId: String) {
        val model = fragment.viewModel
        model.dapp?.let { item ->
            val store = model.obtaRiaInteractor.store
            // Per-dapp key. On a cache miss, the preference value (false by default) is read once
            // and cached, so later requests skip preferences.
            val statusKey = "connection_status_${item.id}"
            var status = store.cache[statusKey]
            if (status == null) {
                status = store.prefs.getBoolean(statusKey, false)
                store.cache[statusKey] = status
            }

            // The same store as above; chain ids use its separate chainCache and default to "0x1"
            // when nothing is saved.
            val chainStore = model.obtaRiaInteractor.store
            val chainKey = "chain_id_${item.id}"
            var chainId = chainStore.chainCache[chainKey]
            if (chainId == null) {
                chainId = chainStore.prefs.getString(chainKey, "0x1") ?: "0x1"
                chainStore.chainCache[chainKey] = chainId
            }

            AppLogger.d("=====handleWebRequest: callback: $callBackId, chainId: $chainId, request $request")

            // JSONObject and getString throw if the text is not JSON or has no "method". If params
            // is absent, optJSONArray returns null and params.toString() gives "null".
            val parsedRequest = JSONObject(request)
            val method = parsedRequest.getString("method")
            val params = parsedRequest.optJSONArray("params")

            // A numeric callback id becomes the topic, so "17" gives 17; any other text gives 0.
            val requestInfo = SessionRequestInfo(
                topic = callBackId.toLongOrNull() ?: 0L,
                method = method,
                params = params.toString()
            )
            val connectRequest = ConnectRequest(
                id = item.id,
                name = item.name,
                iconUrl = item.images,
                imageResId = item.imageResId,
                url = item.url,
                isConnected = status
            )

            // Method names must match exactly; a name found in neither list becomes Undefined.
            val type = when (method) {
                "eth_sendRawTransaction", "eth_sendTransaction",
                "eth_sign", "eth_getBalance", "eth_signTransaction",
                "personal_sign", "eth_signTypedData_v4" -> RequestType.Request

                "eth_getTransactionReceipt", "wallet_requestPermissions",
                "eth_call", "eth_requestAccounts", "eth_estimateGas",
                "eth_accounts", "eth_chainId", "wallet_switchEthereumChain",
                "wallet_revokePermissions" -> RequestType.NonDialog

                else -> RequestType.Undefined
            }

            model.web3Communicator.requests.accept(
                ConnectRequestHolder(
                    callbackId = callBackId,
                    requestInfo = requestInfo,
                    chainId = chainId,
                    request = connectRequest,
                    type = type
                )
            )
        }
    }
}
