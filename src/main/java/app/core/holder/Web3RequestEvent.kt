package app.core.holder

/**
 * A request a connected dapp sent over WalletConnect: its id, the chain it is for (decimal or
 * 0x-hex), the JSON-RPC call and the dapp's metadata. [data] carries extra payload some requests
 * have; [result] is set once the request has been answered.
 */
data class Web3RequestEvent(
    val requestId: String,
    val chainId: String,
    val request: Request,
    val peerMetadata: PeerMetadata,
    val data: String? = null,
    val result: String? = null
) {
    /** A JSON-RPC call: its method and its params as JSON. */
    data class Request(val method: String, val params: String)

    /** What the dapp says about itself. */
    data class PeerMetadata(
        val name: String,
        val description: String,
        val url: String,
        val icons: Icons?
    )

    /** The dapp's icon urls. */
    data class Icons(val primary: String?, val secondary: String?)
}
