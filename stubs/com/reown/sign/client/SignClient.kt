// Stand-in for com.reown.sign.client.SignClient of the Reown Sign library. Under WalletKit the
// Sign client holds the sessions; in this stand-in WalletKit's in-memory engine holds them, and
// SignClient gives the app's calls on it.
package com.reown.sign.client

import com.reown.walletkit.client.WalletKit

object SignClient {
    /** Proposals waiting for the wallet's answer, oldest first. */
    fun getSessionProposals(): List<Sign.Model.SessionProposal> = WalletKit.pendingProposals().map {
        Sign.Model.SessionProposal(
            it.pairingTopic, it.name, it.description, it.url, it.icons, it.redirect,
            it.requiredNamespaces.mapValues { (_, ns) -> Sign.Model.Namespace.Proposal(ns.chains, ns.methods, ns.events) },
            it.optionalNamespaces.mapValues { (_, ns) -> Sign.Model.Namespace.Proposal(ns.chains, ns.methods, ns.events) },
            it.properties, it.proposerPublicKey, it.relayProtocol, it.relayData
        )
    }

    /** Ends the session and tells the peer. */
    fun disconnect(
        disconnect: Sign.Params.Disconnect,
        onSuccess: (Sign.Params.Disconnect) -> Unit,
        onError: (Sign.Model.Error) -> Unit
    ) {
        if (WalletKit.disconnect(disconnect.sessionTopic, "User disconnected session")) {
            onSuccess(disconnect)
        } else {
            onError(Sign.Model.Error(IllegalStateException("No session for topic ${disconnect.sessionTopic}")))
        }
    }
}
