package app.send

import app.core.holder.SessionRequestModel
import app.wallet2.Web3EventBus
import io.reactivex.rxjava3.core.Single

/** Answers a dapp's request on the user's behalf where no signature is made. */
class RequestRepository(private val eventBus: Web3EventBus) {

    /** Turns the request down as the user's rejection; the dapp gets a JSON-RPC error. */
    fun reject(request: SessionRequestModel): Single<Unit> =
        Single.fromCallable { eventBus.publish(request.topic, request.requestId) }
}
