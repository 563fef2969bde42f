package app.core.holder

import com.reown.android.Core
import com.reown.walletkit.client.Wallet

/**
 * A connected dapp's request as the request screen answers it: the session's [topic], the chain
 * the dapp asks for ("eip155:1", "solana:..."; null when it names none), the dapp and the JSON-RPC
 * call.
 */
data class SessionRequestModel(
    val topic: String,
    val chainId: String?,
    val peerMetaData: Core.Model.AppMetaData?,
    val request: Wallet.Model.SessionRequest.JSONRPCRequest
) {
    /** The JSON-RPC id the response answers. */
    val requestId: Long
        get() = request.id

    constructor(sessionRequest: Wallet.Model.SessionRequest) :
        this(sessionRequest.topic, sessionRequest.chainId, sessionRequest.peerMetaData, sessionRequest.request)
}
