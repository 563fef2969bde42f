package app.core.holder

import app.wallet2.SessionRequestInfo

/**
 * A request of the page in the dapp browser: [callbackId] the page's answer goes back with, the
 * JSON-RPC call ([requestInfo]), the dapp's chain ([chainId], 0x-hex), the dapp ([request]) and
 * how it is answered ([type]).
 */
data class ConnectRequestHolder(
    val callbackId: String,
    val requestInfo: SessionRequestInfo,
    val chainId: String,
    val request: ConnectRequest,
    val type: RequestType
)
