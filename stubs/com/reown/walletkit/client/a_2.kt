// Stand-in for WalletKit's internal model mapper, which the app calls under its minified name a_2:
// d turns a Sign proposal into the WalletKit proposal.
package com.reown.walletkit.client

import com.reown.sign.client.Sign

object a_2 {
    fun d(proposal: Sign.Model.SessionProposal): Wallet.Model.SessionProposal = Wallet.Model.SessionProposal(
        proposal.pairingTopic,
        proposal.name,
        proposal.description,
        proposal.url,
        proposal.icons,
        proposal.redirect,
        proposal.requiredNamespaces.mapValues { (_, ns) -> Wallet.Model.Namespace.Proposal(ns.chains, ns.methods, ns.events) },
        proposal.optionalNamespaces.mapValues { (_, ns) -> Wallet.Model.Namespace.Proposal(ns.chains, ns.methods, ns.events) },
        proposal.properties,
        proposal.proposerPublicKey,
        proposal.relayProtocol,
        proposal.relayData
    )
}
