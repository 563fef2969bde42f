package app.walletconnect.sessionrequest

import com.reown.walletkit.client.Wallet
import we.WcResponseModel
import java.util.concurrent.Callable

/** Builds the reply carrying a signed message's signature, paired with the response it came from. */
class SignedMessageCallable(
    private val presenter: SessionRequestPresenter,
    private val response: WcResponseModel.SignedMessageResponse
) : Callable<Any> {

    override fun call(): Any {
        val sessionRequest = presenter.sessionRequestModel
        return Wallet.Params.SessionRequestResponse(
            sessionRequest.topic,
            Wallet.Model.JsonRpcResponse.JsonRpcResult(sessionRequest.requestId, response.signature)
        ) to response
    }
}
