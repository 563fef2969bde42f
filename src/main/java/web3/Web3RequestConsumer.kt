package web3

import app.core.holder.Web3RequestInfo
import io.reactivex.rxjava3.functions.Consumer
import messages.WalletConnectMessage
import navigation.NavigationMessageHandler

/** Keeps each request as pending and opens the WalletConnect screen, which answers it. */
class Web3RequestConsumer(private val communicator: Web3Communicator) : Consumer<Web3RequestInfo> {
    override fun accept(request: Web3RequestInfo) {
        communicator.addPending(request)
        (communicator.activity as? NavigationMessageHandler)?.handleNavigationMessage(WalletConnectMessage.OpenSessions)
    }
}
