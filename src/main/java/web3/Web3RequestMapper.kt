/*
 * Converts a Web3RequestEvent into the Web3RequestInfo the approval screens use, copying the peer
 * metadata into a PeerInfo that keeps only the icons present.
 */
package web3

import app.core.holder.PeerInfo
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo
import io.reactivex.rxjava3.functions.Function

/** A dapp's request as the approval screens show it, for the active account. */
class Web3RequestMapper(
    private val communicator: Web3Communicator,
    private val id: Int
) : Function<Any, Web3RequestInfo> {

    override fun apply(request: Any): Web3RequestInfo {
        val event = request as Web3RequestEvent
        val metadata = event.peerMetadata
        val peer = PeerInfo(
            metadata.name,
            metadata.description,
            metadata.url,
            listOfNotNull(metadata.icons?.primary, metadata.icons?.secondary)
        )
        // The id string is parsed again as a Long, so a non-numeric id throws
        // NumberFormatException; Web3RequestFilter rejects such ids.
        return Web3RequestInfo(event.requestId, event.chainId, event.request, peer, event.requestId.toLong(), null)
    }
}
