// Stand-in for com.reown.android.CoreClient of the Reown android-core library: the core client that
// holds this wallet's pairings and its connection to the relay. The relay server can't be reached
// here, so the connection goes to LocalRelayService and the pairings are kept in memory.
package com.reown.android

import com.reown.android.pairing.client.PairingInterface
import com.reown.foundation.network.data.service.LocalRelayService

object CoreClient : CoreInterface {
    interface CoreDelegate {
        fun onPairingDelete(deletedPairing: Core.Model.DeletedPairing)
    }

    /** How long a pairing lasts when its URI gives no expiryTimestamp. */
    private const val PAIRING_TTL_SECONDS = 5 * 60L

    private val pairings = LinkedHashMap<String, Core.Model.Pairing>()
    private var pairingMessageHandler: ((String, Any) -> Unit)? = null

    override val Pairing: PairingInterface = object : PairingInterface {
        override fun pair(pair: Core.Params.Pair, onSuccess: (Core.Params.Pair) -> Unit, onError: (Core.Model.Error) -> Unit) {
            val pairing = parseUri(pair.uri)
            if (pairing == null) {
                onError(Core.Model.Error(IllegalArgumentException("Invalid pairing URI: ${pair.uri}")))
                return
            }
            val added = synchronized(this@CoreClient) { pairings.putIfAbsent(pairing.topic, pairing) == null }
            if (!added) {
                onError(Core.Model.Error(IllegalStateException("Pairing already exists: ${pairing.topic}")))
                return
            }
            onSuccess(pair)
            subscribePairing(pairing.topic)
        }

        override fun getPairings(): List<Core.Model.Pairing> = synchronized(this@CoreClient) { pairings.values.toList() }
    }

    /**
     * The sign layer takes what peers publish on the pairing topics (their session proposals),
     * including what they published before it was set.
     */
    internal fun setPairingMessageHandler(handler: (topic: String, message: Any) -> Unit) {
        val topics = synchronized(this) {
            pairingMessageHandler = handler
            pairings.keys.toList()
        }
        topics.forEach(::subscribePairing)
    }

    /** Records the metadata a peer sent on its pairing. */
    internal fun setPeerMetaData(topic: String, metaData: Core.Model.AppMetaData) {
        synchronized(this) {
            pairings[topic]?.let { pairings[topic] = it.copy(peerAppMetaData = metaData) }
        }
    }

    internal fun publish(topic: String, message: Any) = LocalRelayService.publish(this, topic, message)

    internal fun subscribe(topic: String, onMessage: (Any) -> Unit) = LocalRelayService.subscribe(this, topic, onMessage)

    internal fun unsubscribe(topic: String) = LocalRelayService.unsubscribe(this, topic)

    private fun subscribePairing(topic: String) {
        val handler = pairingMessageHandler ?: return
        subscribe(topic) { handler(topic, it) }
    }

    /** wc:{topic}@2?relay-protocol=irn&symKey={key}[&expiryTimestamp={seconds}] */
    private fun parseUri(uri: String): Core.Model.Pairing? {
        if (!uri.startsWith("wc:")) return null
        val at = uri.indexOf('@')
        val question = uri.indexOf('?')
        if (at <= 3 || question < at) return null
        val topic = uri.substring(3, at)
        if (uri.substring(at + 1, question) != "2") return null
        val query = uri.substring(question + 1).split('&').mapNotNull {
            val eq = it.indexOf('=')
            if (eq > 0) it.substring(0, eq) to it.substring(eq + 1) else null
        }.toMap()
        if (query["relay-protocol"].isNullOrEmpty() || query["symKey"].isNullOrEmpty()) return null
        val expiry = query["expiryTimestamp"]?.toLongOrNull()
            ?: (System.currentTimeMillis() / 1000 + PAIRING_TTL_SECONDS)
        return Core.Model.Pairing(topic, expiry, null, uri)
    }
}
