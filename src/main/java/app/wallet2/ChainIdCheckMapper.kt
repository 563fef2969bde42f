/*
 * Decides whether a chain switch asked for by a web3 event can go ahead, given the list of
 * supported chain ids it receives. If the list contains the event's chain id after
 * normalizeChainId, it builds a switch request that carries the target chain id from the request
 * params and the event's peer details. Otherwise it logs and yields an empty data result. Both
 * outcomes come wrapped in Single.just.
 */
package app.wallet2

import app.core.holder.PeerInfo
import app.core.holder.RequestResult
import app.core.holder.SwitchChainRequest
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo
import logging.AppLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ChainIdCheckMapper<T, R>(
    private val useCase: Web3RequestHandlerUseCase,
    private val event: Web3RequestEvent
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val list = o as List<*>
        val chainId = event.chainId
        val mapper = useCase.mapper

        return if (list.contains(mapper.normalizeChainId(chainId))) {
            // Falls back to "0x1" when readJsonValue finds no chainId in the params and returns
            // null.
            val targetChainId = mapper.readJsonValue(event.request.params, "chainId") ?: "0x1"

            val peer = event.peerMetadata
            val peerInfo = PeerInfo(
                peer.name,
                peer.description,
                peer.url,
                listOf(
                    peer.icons?.primary ?: "",
                    peer.icons?.secondary ?: ""
                )
            )

            val parsedId = event.requestId.toLong()
            val requestInfo = Web3RequestInfo(
                event.requestId,
                event.chainId,
                event.request,
                peerInfo,
                parsedId,
                null
            )

            Single.just(RequestResult.Data(SwitchChainRequest(targetChainId, requestInfo)))
        } else {
            AppLogger.e("this chainId is not supported")
            Single.just(RequestResult.Data(null))
        }
    }
}
