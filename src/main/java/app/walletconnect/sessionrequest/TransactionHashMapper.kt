package app.walletconnect.sessionrequest

import com.reown.walletkit.client.b_2
import com.reown.walletkit.client.c_2
import io.reactivex.rxjava3.functions.Function
import we.WcResponseModel

/**
 * Pairs the transaction hash with this request's topic and id, so the reply answers the same
 * request.
 */
class TransactionHashMapper(private val presenter: SessionRequestPresenter, private val response: WcResponseModel) :
    Function<String, Pair<c_2.e_2, WcResponseModel>> {

    override fun apply(hash: String): Pair<c_2.e_2, WcResponseModel> {
        val sessionRequest = presenter.sessionRequestModel
        val topic = sessionRequest.topic
        val requestId = sessionRequest.requestId
        return c_2.e_2(topic, b_2.e_2.b_3(requestId, hash)) to response
    }

}
