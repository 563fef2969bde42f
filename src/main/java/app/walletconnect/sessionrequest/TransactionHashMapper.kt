/*
 * Maps a sent transaction's hash to the reply. The hash string itself, with no JSON wrapper, is
 * the JSON-RPC result for the request's topic and id, paired with the original response model.
 */
package app.walletconnect.sessionrequest

import com.reown.walletkit.client.Wallet
import io.reactivex.rxjava3.functions.Function
import we.WcResponseModel

class TransactionHashMapper(private val presenter: SessionRequestPresenter, private val response: WcResponseModel) :
    Function<String, Pair<Wallet.Params.SessionRequestResponse, WcResponseModel>> {

    override fun apply(hash: String): Pair<Wallet.Params.SessionRequestResponse, WcResponseModel> {
        val sessionRequest = presenter.sessionRequestModel
        val topic = sessionRequest.topic
        val requestId = sessionRequest.requestId
        return Wallet.Params.SessionRequestResponse(topic, Wallet.Model.JsonRpcResponse.JsonRpcResult(requestId, hash)) to response
    }

}
