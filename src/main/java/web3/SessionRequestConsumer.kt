/*
 * Turns WalletConnect session request events into Web3RequestEvent values on the communicator's
 * requests relay and ignores every other event type; the JSON-RPC id becomes a string, and a
 * missing chain id or peer field becomes an empty string.
 */
package web3

import app.core.holder.ValueHolder
import app.core.holder.Web3RequestEvent
import com.reown.walletkit.client.Wallet
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the requests of connected dapps among the WalletConnect events to the main screen, as
 * [Web3Communicator.requests].
 */
class SessionRequestConsumer(private val communicator: Web3Communicator) : Consumer<ValueHolder> {
    override fun accept(event: ValueHolder) {
        val request = event.value as? Wallet.Model.SessionRequest ?: return
        val peer = request.peerMetaData
        // With no peer metadata the icons are null; otherwise the first two icon URLs fill them,
        // each null when absent.
        communicator.requests.accept(
            Web3RequestEvent(
                request.request.id.toString(),
                request.chainId.orEmpty(),
                Web3RequestEvent.Request(request.request.method, request.request.params),
                Web3RequestEvent.PeerMetadata(
                    peer?.name.orEmpty(),
                    peer?.description.orEmpty(),
                    peer?.url.orEmpty(),
                    peer?.let { Web3RequestEvent.Icons(it.icons.getOrNull(0), it.icons.getOrNull(1)) }
                )
            )
        )
    }
}
