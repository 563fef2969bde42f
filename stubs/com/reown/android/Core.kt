// Stand-in for com.reown.android.Core of the Reown android-core library (WalletConnect v2): the
// models and parameters that the core client (pairings) takes and hands back.
package com.reown.android

object Core {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?,
            val verifyUrl: String? = null
        ) : Model()

        /** A pairing this client holds: [uri] is the wc: URI it was made from, [expiry] in seconds. */
        data class Pairing(
            val topic: String,
            val expiry: Long,
            val peerAppMetaData: AppMetaData?,
            val uri: String
        ) : Model()

        data class DeletedPairing(val topic: String, val reason: String) : Model()
    }

    sealed class Params {
        data class Pair(val uri: String) : Params()
    }
}
