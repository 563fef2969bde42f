package web3

import app.core.holder.Web3RequestEvent
import io.reactivex.rxjava3.functions.Predicate

/** Lets through the WalletConnect requests still to be answered, with a numeric JSON-RPC id. */
class Web3RequestFilter : Predicate<Any> {
    override fun test(request: Any): Boolean =
        request is Web3RequestEvent && request.result == null && request.requestId.toLongOrNull() != null
}
