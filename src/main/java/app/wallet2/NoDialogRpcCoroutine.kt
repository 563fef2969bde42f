/*
 * Forwards a web3 request that needs no user dialog straight to RPC through the repository and
 * wraps the reply. The chain id is parsed first, and the call suspends until sendRpcRequest
 * answers. The reply must be a String; it is paired with a request info built from the same event
 * into an RpcResponseRequest.
 */
package app.wallet2

import app.core.holder.PeerInfo
import app.core.holder.RequestResult
import app.core.holder.RpcResponseRequest
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo

suspend fun Web3RequestHandlerUseCase.noDialogRpcCoroutine(lastRequest: Web3RequestEvent): Any {
    // The chain id may come as a hex string
    val chainId =
        lastRequest.chainId.let { if (it.startsWith("0x", ignoreCase = true)) it.substring(2).toLong(radix = 16) else it.toLong() }
    val request = lastRequest.request

    return (repository.sendRpcRequest(
        chainId,
        request.params,
        request.method,
        lastRequest.requestId.toLong()
    ))
        .let {

            // A reply that is not a String throws ClassCastException here.
            val rpcResponse = it as String
            val peer = lastRequest.peerMetadata

            val peerInfo = PeerInfo(
                peer.name,
                peer.description,
                peer.url,
                listOf(
                    peer.icons?.primary ?: "",
                    peer.icons?.secondary ?: ""
                )
            )

            val parsedId = lastRequest.requestId.toLong()
            val requestInfo = Web3RequestInfo(
                lastRequest.requestId,
                lastRequest.chainId,
                lastRequest.request,
                peerInfo,
                parsedId,
                null
            )

            RequestResult.Data(RpcResponseRequest(rpcResponse, requestInfo))

        }

}
