package app.core.holder

/**
 * A WalletConnect request as the approval screens show it: the request's id and chain, the
 * JSON-RPC call, the dapp, the id as a number and the account the request is for (null: the
 * active one).
 */
data class Web3RequestInfo(
    val requestId: String,
    val chainId: String,
    val request: Web3RequestEvent.Request,
    val peerInfo: PeerInfo,
    val id: Long,
    val account: String?
) {
    val method: String
        get() = request.method
}
