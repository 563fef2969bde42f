/*
 * Builds the reply for a Solana message signature. The signature, wrapped in a JSON object under
 * "signature", becomes the JSON-RPC result for the request's topic and id. It is paired with the
 * response so the caller can tell its kind.
 */
package app.walletconnect.sessionrequest

import com.reown.walletkit.client.Wallet
import org.json.JSONObject
import we.WcResponseModel
import java.util.concurrent.Callable

class SolanaSignMessageCallable(
    private val presenter: SessionRequestPresenter,
    private val response: WcResponseModel
) : Callable<Any> {

    override fun call(): Any {
        val sessionRequest = presenter.sessionRequestModel
        val topic = sessionRequest.topic
        val signedMessage = JSONObject().put("signature", (response as WcResponseModel.SolanaSignMessageResponse).signature).toString()
        val requestId = sessionRequest.requestId
        return Wallet.Params.SessionRequestResponse(topic, Wallet.Model.JsonRpcResponse.JsonRpcResult(requestId, signedMessage)) to response
    }

}
