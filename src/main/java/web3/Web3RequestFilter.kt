package web3

import app.core.holder.Web3RequestEvent
import io.reactivex.rxjava3.functions.Predicate

/** Lets through the requests still to be answered, with a numeric JSON-RPC id. */
class Web3RequestFilter : Predicate<Web3RequestEvent> {
    override fun test(request: Web3RequestEvent): Boolean =
        request.result == null && request.requestId.toLongOrNull() != null
}
