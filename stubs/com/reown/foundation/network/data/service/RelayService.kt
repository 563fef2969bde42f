// Stand-in for com.reown.foundation.network.data.service.RelayService of the Reown foundation
// library: the relay that carries messages between two WalletConnect clients by topic.
package com.reown.foundation.network.data.service

interface RelayService {
    /** Sends [message] on [topic] to every other client subscribed to it. */
    fun publish(sender: Any, topic: String, message: Any)

    /** [onMessage] receives what other clients publish on [topic], including what waited for a subscriber. */
    fun subscribe(subscriber: Any, topic: String, onMessage: (Any) -> Unit)

    fun unsubscribe(subscriber: Any, topic: String)
}
