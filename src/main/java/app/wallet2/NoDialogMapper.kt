/*
 * Builds a no-dialog request from a command string and the current web3 event. The request holds
 * the raw command, the arguments ParamsParser reads from it, and a request info with the event's
 * ids, chain, request and peer details. Unlike the sign and data-list mappers, it returns
 * RequestResult.Data directly rather than inside a Single.
 */
package app.wallet2

import app.core.holder.NoDialogRequest
import app.core.holder.PeerInfo
import app.core.holder.RequestResult
import app.core.holder.Web3RequestEvent
import app.core.holder.Web3RequestInfo
import app.json.ParamsParser
import io.reactivex.rxjava3.functions.Function

class NoDialogMapper<T, R>(
    private val useCase: Web3RequestHandlerUseCase,
    private val event: Web3RequestEvent
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val command = o as String

        val args = ParamsParser.parse(command)

        //Dapp's Request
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

        // The unparsed command is kept next to its parsed args.
        val noDialogRequest = NoDialogRequest(
            command,
            args,
            requestInfo
        )
        return RequestResult.Data(noDialogRequest)
    }
}
