// Stand-in for the wallet's peer, the dApp at the other end of the WalletConnect relay (a remote app
// in real use): a test plays it in this process. It reaches WalletKit only through the relay
// (LocalRelayService), the way a remote dApp's messages would arrive.
package com.reown.walletkit.client

import com.reown.android.Core
import com.reown.foundation.network.data.service.LocalRelayService
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class Peer(val metaData: Core.Model.AppMetaData) {
    val proposerPublicKey: String = randomTopic()

    /**
     * What the wallet sent to this peer, in order: the settled session (Wallet.Model.Session), a
     * rejection (Wallet.Params.SessionReject), responses (Wallet.Model.JsonRpcResponse) and a
     * deletion (Wallet.Model.SessionDelete).
     */
    val received: MutableList<Any> = CopyOnWriteArrayList()

    /** The session the wallet settled with this peer, until one side ends it. */
    @Volatile
    var session: Wallet.Model.Session? = null
        private set

    /**
     * Proposes a session on a new pairing and returns the pairing's wc: URI. The proposal waits on
     * the relay until the wallet pairs with the URI.
     */
    fun connect(requiredNamespaces: Map<String, Wallet.Model.Namespace.Proposal>): String {
        val pairingTopic = randomTopic()
        val expiry = System.currentTimeMillis() / 1000 + PAIRING_TTL_SECONDS
        LocalRelayService.subscribe(this, pairingTopic, ::onMessage)
        val proposal = Wallet.Model.SessionProposal(
            pairingTopic,
            metaData.name,
            metaData.description,
            metaData.url,
            metaData.icons,
            metaData.redirect.orEmpty(),
            requiredNamespaces,
            emptyMap(),
            emptyMap(),
            proposerPublicKey,
            "irn",
            ""
        )
        LocalRelayService.publish(this, pairingTopic, proposal)
        return "wc:$pairingTopic@2?relay-protocol=irn&symKey=${randomTopic()}&expiryTimestamp=$expiry"
    }

    /** Sends a request on the settled session; the wallet's response carries the returned id. */
    fun request(chainId: String, method: String, params: String): Long {
        val topic = checkNotNull(session) { "No session settled with the wallet" }.topic
        val id = nextId.incrementAndGet()
        val request = Wallet.Model.SessionRequest(topic, chainId, metaData, Wallet.Model.SessionRequest.JSONRPCRequest(id, method, params))
        LocalRelayService.publish(this, topic, request)
        return id
    }

    /** Ends the session from the peer's side. */
    fun disconnect(reason: String) {
        val topic = checkNotNull(session) { "No session settled with the wallet" }.topic
        session = null
        LocalRelayService.unsubscribe(this, topic)
        LocalRelayService.publish(this, topic, Wallet.Model.SessionDelete.Success(topic, reason))
    }

    private fun onMessage(message: Any) {
        received.add(message)
        when (message) {
            is Wallet.Model.Session -> {
                session = message
                LocalRelayService.subscribe(this, message.topic, ::onMessage)
            }

            is Wallet.Model.SessionDelete.Success -> {
                session = null
                LocalRelayService.unsubscribe(this, message.topic)
            }
        }
    }

    private companion object {
        const val PAIRING_TTL_SECONDS = 5 * 60L

        /** JSON-RPC ids: time-based, so ids of different peers rarely meet. */
        val nextId = AtomicLong(System.currentTimeMillis() * 1000)
    }
}
