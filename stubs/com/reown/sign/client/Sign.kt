// Stand-in for com.reown.sign.client.Sign of the Reown Sign library: the models and parameters of
// the Sign client calls the app makes (listing proposals, disconnecting a session).
package com.reown.sign.client

object Sign {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        sealed class Namespace : Model() {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>) : Namespace()
        }

        data class SessionProposal(
            val pairingTopic: String,
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val optionalNamespaces: Map<String, Namespace.Proposal>,
            val properties: Map<String, String>,
            val proposerPublicKey: String,
            val relayProtocol: String,
            val relayData: String
        ) : Model()
    }

    sealed class Params {
        data class Disconnect(val sessionTopic: String) : Params()
    }
}
