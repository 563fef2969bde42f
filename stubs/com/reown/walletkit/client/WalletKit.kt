// Stand-in for com.reown.walletkit.client.WalletKit of the Reown WalletKit library: the wallet's
// WalletConnect client. The relay server can't be reached here, so WalletKit keeps proposals,
// sessions and requests in memory and talks to its peers through the core client's in-memory
// relay (LocalRelayService); a test plays the peer with Peer.
package com.reown.walletkit.client

import com.reown.android.Core
import com.reown.android.CoreClient
import com.reown.android.CoreInterface
import java.security.SecureRandom

object WalletKit {
    interface WalletDelegate {
        val onSessionAuthenticate: ((Wallet.Model.SessionAuthenticate, Wallet.Model.VerifyContext) -> Unit)?
            get() = null

        fun onSessionProposal(sessionProposal: Wallet.Model.SessionProposal, verifyContext: Wallet.Model.VerifyContext)

        fun onSessionRequest(sessionRequest: Wallet.Model.SessionRequest, verifyContext: Wallet.Model.VerifyContext)

        fun onSessionDelete(sessionDelete: Wallet.Model.SessionDelete)

        fun onSessionExtend(session: Wallet.Model.Session)

        fun onSessionSettleResponse(settleSessionResponse: Wallet.Model.SettledSessionResponse)

        fun onSessionUpdateResponse(sessionUpdateResponse: Wallet.Model.SessionUpdateResponse)

        fun onProposalExpired(proposal: Wallet.Model.ExpiredProposal)

        fun onRequestExpired(request: Wallet.Model.ExpiredRequest)

        fun onConnectionStateChange(state: Wallet.Model.ConnectionState)

        fun onError(error: Wallet.Model.Error)
    }

    /** How long a settled session lasts. */
    private const val SESSION_TTL_SECONDS = 7 * 24 * 60 * 60L

    val coreClient: CoreInterface = CoreClient

    private var delegate: WalletDelegate? = null

    /** Proposals waiting for approval or rejection, by proposer public key, oldest first. */
    private val proposals = LinkedHashMap<String, Wallet.Model.SessionProposal>()
    private val sessions = LinkedHashMap<String, Wallet.Model.Session>()

    /** Requests waiting for a response, by JSON-RPC id. */
    private val requests = LinkedHashMap<Long, Wallet.Model.SessionRequest>()

    init {
        CoreClient.setPairingMessageHandler(::onPairingMessage)
    }

    /** The relay is in process, so it is available as soon as a delegate listens. */
    fun setWalletDelegate(delegate: WalletDelegate) {
        this.delegate = delegate
        delegate.onConnectionStateChange(Wallet.Model.ConnectionState(true))
    }

    /** Settles a session for a pending proposal and sends it to the peer on the pairing topic. */
    fun approveSession(
        params: Wallet.Params.SessionApprove,
        onSuccess: (Wallet.Params.SessionApprove) -> Unit,
        onError: (Wallet.Model.Error) -> Unit
    ) {
        val proposal = synchronized(this) { proposals.remove(params.proposerPublicKey) }
            ?: return onError(noProposal(params.proposerPublicKey))
        val metaData = Core.Model.AppMetaData(proposal.name, proposal.description, proposal.url, proposal.icons, proposal.redirect)
        val session = Wallet.Model.Session(
            proposal.pairingTopic,
            randomTopic(),
            System.currentTimeMillis() / 1000 + SESSION_TTL_SECONDS,
            params.namespaces,
            metaData
        )
        synchronized(this) { sessions[session.topic] = session }
        CoreClient.subscribe(session.topic) { onSessionMessage(session.topic, it) }
        CoreClient.publish(proposal.pairingTopic, session)
        onSuccess(params)
        delegate?.onSessionSettleResponse(Wallet.Model.SettledSessionResponse.Result(session))
    }

    fun rejectSession(
        params: Wallet.Params.SessionReject,
        onSuccess: (Wallet.Params.SessionReject) -> Unit,
        onError: (Wallet.Model.Error) -> Unit
    ) {
        val proposal = synchronized(this) { proposals.remove(params.proposerPublicKey) }
            ?: return onError(noProposal(params.proposerPublicKey))
        CoreClient.publish(proposal.pairingTopic, params)
        onSuccess(params)
    }

    /** Sends the response to a pending request of the session to the peer. */
    fun respondSessionRequest(
        params: Wallet.Params.SessionRequestResponse,
        onSuccess: (Wallet.Params.SessionRequestResponse) -> Unit,
        onError: (Wallet.Model.Error) -> Unit
    ) {
        val id = params.jsonRpcResponse.id
        val request = synchronized(this) {
            requests[id]?.takeIf { it.topic == params.sessionTopic }?.also { requests.remove(id) }
        } ?: return onError(Wallet.Model.Error(IllegalStateException("No pending request $id on session ${params.sessionTopic}")))
        CoreClient.publish(request.topic, params.jsonRpcResponse)
        onSuccess(params)
    }

    fun getListOfActiveSessions(): List<Wallet.Model.Session> = synchronized(this) { sessions.values.toList() }

    internal fun pendingProposals(): List<Wallet.Model.SessionProposal> = synchronized(this) { proposals.values.toList() }

    /** Ends a session on this side: the peer is told, and the session's pending requests are dropped. */
    internal fun disconnect(topic: String, reason: String): Boolean {
        synchronized(this) {
            sessions.remove(topic) ?: return false
            requests.values.removeAll { it.topic == topic }
        }
        CoreClient.unsubscribe(topic)
        CoreClient.publish(topic, Wallet.Model.SessionDelete.Success(topic, reason))
        return true
    }

    private fun onPairingMessage(pairingTopic: String, message: Any) {
        if (message !is Wallet.Model.SessionProposal) return
        synchronized(this) { proposals[message.proposerPublicKey] = message }
        CoreClient.setPeerMetaData(
            pairingTopic,
            Core.Model.AppMetaData(message.name, message.description, message.url, message.icons, message.redirect)
        )
        delegate?.onSessionProposal(message, Wallet.Model.VerifyContext(message.url))
    }

    private fun onSessionMessage(topic: String, message: Any) {
        when (message) {
            is Wallet.Model.SessionRequest -> {
                synchronized(this) { requests[message.request.id] = message }
                delegate?.onSessionRequest(message, Wallet.Model.VerifyContext(message.peerMetaData?.url.orEmpty()))
            }

            is Wallet.Model.SessionDelete.Success -> {
                synchronized(this) {
                    sessions.remove(topic)
                    requests.values.removeAll { it.topic == topic }
                }
                CoreClient.unsubscribe(topic)
                delegate?.onSessionDelete(message)
            }
        }
    }

    private fun noProposal(proposerPublicKey: String) =
        Wallet.Model.Error(IllegalStateException("No pending proposal from $proposerPublicKey"))
}

private val random = SecureRandom()

/** A new 32-byte topic (or key) in hex, as WalletConnect uses. */
internal fun randomTopic(): String {
    val bytes = ByteArray(32)
    random.nextBytes(bytes)
    return bytes.joinToString("") { "%02x".format(it) }
}
