package app.feed

import func.ThrowingConsumer
import lists.SingleLists
import requests.RefreshRequest
import wallet.Wallet

/**
 * Queues a refresh request for the received wallet, delayed by five seconds.
 */
class DelayedRequestHandler<T>(val owner: MainViewModel) : ThrowingConsumer<Any?> {
    override fun accept(o: Any?) {
        // The input must be a Wallet. Each wallet received queues its own separate delayed
        // request.
        val wallet = o as Wallet
        val queue = owner.requestQueue
        val builder = RefreshRequest()
        builder.addWallets(SingleLists.of(wallet), false)
        val request = RefreshRequest.Snapshot(builder)
        queue.enqueueDelayed(request, 5000L)
    }
}
