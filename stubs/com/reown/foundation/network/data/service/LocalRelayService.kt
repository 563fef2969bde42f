// Stand-in for the WalletConnect relay server (a remote service that can't be reached here): an
// in-memory relay between the clients of this process. Like the server, it keeps a message
// published on a topic that nobody else listens to yet and delivers it when a client subscribes.
package com.reown.foundation.network.data.service

object LocalRelayService : RelayService {
    private class Subscription(val subscriber: Any, val onMessage: (Any) -> Unit)

    private class Stored(val sender: Any, val message: Any)

    private val subscriptions = HashMap<String, MutableList<Subscription>>()
    private val stored = HashMap<String, MutableList<Stored>>()

    override fun publish(sender: Any, topic: String, message: Any) {
        val receivers = synchronized(this) {
            val others = subscriptions[topic].orEmpty().filter { it.subscriber !== sender }
            if (others.isEmpty()) {
                stored.getOrPut(topic) { ArrayList() }.add(Stored(sender, message))
            }
            others
        }
        receivers.forEach { it.onMessage(message) }
    }

    override fun subscribe(subscriber: Any, topic: String, onMessage: (Any) -> Unit) {
        val waiting = synchronized(this) {
            subscriptions.getOrPut(topic) { ArrayList() }.add(Subscription(subscriber, onMessage))
            val messages = stored[topic].orEmpty().filter { it.sender !== subscriber }
            stored[topic]?.removeAll(messages)
            messages
        }
        waiting.forEach { onMessage(it.message) }
    }

    override fun unsubscribe(subscriber: Any, topic: String) {
        synchronized(this) {
            subscriptions[topic]?.removeAll { it.subscriber === subscriber }
        }
    }
}
