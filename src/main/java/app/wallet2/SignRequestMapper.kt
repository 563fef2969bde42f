/*
 * Turns a command string into a sign request for the current web3 event. It pairs the arguments
 * ParamsParser reads from the string with a request info carrying the event's ids, chain, original
 * request and peer details. The result is RequestResult.Data wrapped in Single.just, the same
 * shape DataListMapper produces.
 */
package app.wallet2

import app.core.holder.PeerInfo
import app.core.holder.RequestResult
import app.core.holder.SignRequest
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo
import app.json.ParamsParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SignRequestMapper<T, R>(
    private val useCase: Web3RequestHandlerUseCase,
    private val event: Web3RequestEvent
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val command = o as String

        val args = ParamsParser.parse(command)
        val peer = event.peerMetadata
        // A missing icon falls back to an empty string, which keeps exactly two icon entries.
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
        val signRequest = SignRequest(args, requestInfo)
        val single = Single.just(
            RequestResult.Data(
                signRequest
            )
        )
        return single
    }
}
