// Stand-in for com.reown.walletkit.client.Wallet of the Reown WalletKit library: the models that
// WalletKit hands to the wallet's delegate and the parameters of the wallet's calls.
package com.reown.walletkit.client

import com.reown.android.Core

/**
 * Groups the models that WalletKit hands the wallet's delegate (proposals, sessions, requests,
 * responses, deletions and errors) and the parameters of the wallet's calls as nested data classes
 * under two sealed roots. A caller can branch on them exhaustively with when. They only carry
 * values and have no behaviour or checks of their own.
 */
object Wallet {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        data class ConnectionState(val isAvailable: Boolean) : Model()

        /** Where a proposal or request came from, as the peer declared it. */
        data class VerifyContext(val origin: String) : Model()

        sealed class Namespace : Model() {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>) : Namespace()

            data class Session(
                val chains: List<String>?,
                val accounts: List<String>,
                val methods: List<String>,
                val events: List<String>
            ) : Namespace()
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

        data class ExpiredProposal(val pairingTopic: String, val proposerPublicKey: String) : Model()

        /** A settled session; [expiry] in seconds. */
        data class Session(
            val pairingTopic: String,
            val topic: String,
            val expiry: Long,
            val namespaces: Map<String, Namespace.Session>,
            val metaData: Core.Model.AppMetaData?
        ) : Model()

        sealed class SettledSessionResponse : Model() {
            data class Result(val session: Session) : SettledSessionResponse()
            data class Error(val errorMessage: String) : SettledSessionResponse()
        }

        sealed class SessionUpdateResponse : Model() {
            data class Result(val topic: String, val namespaces: Map<String, Namespace.Session>) : SessionUpdateResponse()
            data class Error(val errorMessage: String) : SessionUpdateResponse()
        }

        sealed class SessionDelete : Model() {
            data class Success(val topic: String, val reason: String) : SessionDelete()
            data class Error(val error: Throwable) : SessionDelete()
        }

        data class SessionRequest(
            val topic: String,
            val chainId: String?,
            val peerMetaData: Core.Model.AppMetaData?,
            val request: JSONRPCRequest
        ) : Model() {
            data class JSONRPCRequest(val id: Long, val method: String, val params: String)
        }

        data class ExpiredRequest(val topic: String, val id: Long) : Model()

        data class SessionAuthenticate(val id: Long, val topic: String) : Model()

        sealed class JsonRpcResponse : Model() {
            abstract val id: Long

            data class JsonRpcResult(override val id: Long, val result: String) : JsonRpcResponse()
            data class JsonRpcError(override val id: Long, val code: Int, val message: String) : JsonRpcResponse()
        }
    }

    sealed class Params {
        data class Pair(val uri: String) : Params()

        data class SessionApprove(val proposerPublicKey: String, val namespaces: Map<String, Model.Namespace.Session>) : Params()

        data class SessionReject(val proposerPublicKey: String, val reason: String) : Params()

        data class SessionRequestResponse(val sessionTopic: String, val jsonRpcResponse: Model.JsonRpcResponse) : Params()

        data class SessionDisconnect(val sessionTopic: String) : Params()
    }
}
