/*
 * Turns a command string into a data-list request for the current web3 event. ParamsParser reads
 * the arguments from the string, and the event's ids, chain, original request and peer metadata
 * become a Web3RequestInfo. Both are wrapped as RequestResult.Data inside Single.just.
 */
package app.wallet2

import app.core.holder.DataListRequest
import app.core.holder.PeerInfo
import app.core.holder.RequestResult
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo
import app.json.ParamsParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DataListMapper<T, R>(
    private val useCase: Web3RequestHandlerUseCase,
    private val event: Web3RequestEvent
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val command = o as String

        val args = ParamsParser.parse(command)

        val peer = event.peerMetadata
        // A missing icons block or a missing icon becomes an empty string, so the icon list always
        // has two entries.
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

        val dataListRequest = DataListRequest(
            args,
            requestInfo
        )
        val single = Single.just(
            RequestResult.Data(
                dataListRequest
            )
        )
        return single
    }
}
