/*
 * Receives WalletKit and CoreClient callbacks and republishes them, as EventHolder values on
 * connectionEvents or as deleted pairings on pairingDeletes, logging several of them. It holds at
 * most one pending proposal and one pending request, and new arrivals are rejected with
 * RejectReason.BUSY while a slot is filled. The slots are cleared by the reject helpers' callbacks
 * and by ErrorHandler(0) and ValueMapper(0).
 */
package app.wallet2

import app.core.holder.EventHolder
import app.core.holder.RejectReason
import app.core.holder.ValueHolder
import com.reown.android.Core
import com.reown.android.CoreClient
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import crash.CrashReporter
import logging.AppLogger
import relay.EventRelay

internal object WalletKitDelegate: WalletKit.WalletDelegate, CoreClient.CoreDelegate {
    /**
     * Receives the deleted pairings reported by onPairingDelete.
     */
    val pairingDeletes = EventRelay<Core.Model>()
    /**
     * One stream carries state, error, settle, delete, update, authenticate, proposal and request
     * events, so a filter such as RoomHelper.test can select types by the holder's value.
     */
    val connectionEvents = EventRelay<ValueHolder>()
    
    /** Only one v2 proposal can be pending at a time — reject any others. */
    var pendingProposal: Pair<Wallet.Model.SessionProposal, Wallet.Model.VerifyContext>? = null

    /** Only one v2 request can be pending at a time — reject any others. */
    var pendingRequest: Pair<Wallet.Model.SessionRequest, Wallet.Model.VerifyContext>? = null

    /**
     * The getter builds a new, stateless SessionAuthenticateHandler on each access.
     */
    override val onSessionAuthenticate: (Wallet.Model.SessionAuthenticate, Wallet.Model.VerifyContext) -> Unit
        get() = SessionAuthenticateHandler()

    /**
     * The event is keyed by its availability flag as text, "true" or "false".
     */
    override fun onConnectionStateChange(state: Wallet.Model.ConnectionState) {
        val stateInfo = EventHolder(state.isAvailable.toString(), state)
        connectionEvents.accept(stateInfo)
        AppLogger.instance.d("WC: onConnectionStateChange: $state")
    }

    /**
     * A throwable without a message is keyed as "null"; the error goes to subscribers, the log and
     * the crash reporter.
     */
    override fun onError(error: Wallet.Model.Error) {
        val e = error.throwable
        val errorInfo = EventHolder(e.message.toString(), error)
        connectionEvents.accept(errorInfo)
        AppLogger.instance.e(e)
        CrashReporter.getInstance().report(e)
    }

    override fun onPairingDelete(deletedPairing: Core.Model.DeletedPairing) {
        pairingDeletes.accept(deletedPairing)
        AppLogger.instance.d("WC: onPairingDelete: $deletedPairing")
    }

    override fun onSessionSettleResponse(settleSessionResponse: Wallet.Model.SettledSessionResponse) {
        val settleInfo = EventHolder(settleSessionResponse)
        connectionEvents.accept(settleInfo)
        AppLogger.instance.d("WC: onSessionSettleResponse: $settleSessionResponse")
    }

    override fun onSessionDelete(sessionDelete: Wallet.Model.SessionDelete) {
        val deleteInfo = EventHolder(sessionDelete)
        connectionEvents.accept(deleteInfo)
        AppLogger.instance.d("WC: onSessionDelete: $sessionDelete")
    }

    override fun onSessionRequest(
        sessionRequest: Wallet.Model.SessionRequest,
        verifyContext: Wallet.Model.VerifyContext
    ) {
        // A request that arrives while another is pending gets a BUSY error reply and is never
        // published.
        if (pendingRequest != null)
        {
            rejectRequest(sessionRequest.topic, sessionRequest.request.id, RejectReason.BUSY)
        }
        else
        {
            // The request is keyed by its JSON-RPC id as text, and the slot stays filled until a
            // response path clears it.
            pendingRequest = Pair(sessionRequest, verifyContext)
            val requestInfo = EventHolder(sessionRequest.request.id.toString(), sessionRequest)
            connectionEvents.accept(requestInfo)
        }
    }

    /**
     * Expiry callbacks do nothing, so they never clear a pending slot.
     */
    override fun onProposalExpired(proposal: Wallet.Model.ExpiredProposal) {

    }

    override fun onRequestExpired(request: Wallet.Model.ExpiredRequest) {

    }

    override fun onSessionExtend(session: Wallet.Model.Session) {
        AppLogger.instance.d("WC: onSessionExtend: $session")
    }

    override fun onSessionProposal(
        sessionProposal: Wallet.Model.SessionProposal,
        verifyContext: Wallet.Model.VerifyContext
    ) {
        // Mirrors onSessionRequest: only one proposal is held, and extra proposals are rejected by
        // their proposer key.
        if (pendingProposal != null) {
            rejectSessionProposal(sessionProposal.proposerPublicKey, RejectReason.BUSY)
        } else {
            pendingProposal = Pair(sessionProposal, verifyContext)
            val proposalInfo = EventHolder(sessionProposal)
            connectionEvents.accept(proposalInfo)
        }
    }

    override fun onSessionUpdateResponse(sessionUpdateResponse: Wallet.Model.SessionUpdateResponse) {
        val updateInfo = EventHolder(sessionUpdateResponse)
        connectionEvents.accept(updateInfo)
        AppLogger.instance.d("WC: onSessionUpdateResponse: $sessionUpdateResponse")
    }

    @Suppress("UNCHECKED_CAST")
    fun rejectSessionProposal(proposerPublicKey: String, reason: RejectReason) {
        val proposal = Wallet.Params.SessionReject(proposerPublicKey, reason.message)
        // Both callbacks clear pendingProposal only while it still holds this proposer key, so
        // rejecting an extra proposal from another proposer keeps the held one.
        WalletKit.rejectSession(
            proposal,
            { if (pendingProposal?.first?.proposerPublicKey == proposerPublicKey) pendingProposal = null },
                 { error -> AppLogger.instance.e(error.throwable); if (pendingProposal?.first?.proposerPublicKey == proposerPublicKey) pendingProposal = null }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun rejectRequest(topic: String, requestId: Long, reason: RejectReason) {
        // The success callback clears pendingRequest only when it holds this request id, so a BUSY
        // reply to a second request keeps the first pending; ErrorHandler(0) clears the slot
        // whatever the id.
        WalletKit.respondSessionRequest(
            Wallet.Params.SessionRequestResponse(
                topic,
                Wallet.Model.JsonRpcResponse.JsonRpcError(
                    message = reason.message,
                    code = reason.code,
                    id = requestId
                )
            ),
            { if (pendingRequest?.first?.request?.id == requestId) pendingRequest = null },
            ErrorHandler(0) as (Wallet.Model.Error) -> Unit
        )
    }
}
