package web3

import androidx.core.os.bundleOf
import app.core.holder.Web3RequestInfo
import app.wallet2.WalletKitDelegate
import app.walletconnect.sessionrequest.SessionRequestFragment
import io.reactivex.rxjava3.functions.Consumer
import messages.WalletConnectMessage
import navigation.NavigationMessageHandler

/**
 * Keeps each request as pending; one the wallet kit holds for the user opens the request screen,
 * which answers it, any other the WalletConnect screen.
 */
class Web3RequestConsumer(private val communicator: Web3Communicator) : Consumer<Web3RequestInfo> {
    override fun accept(request: Web3RequestInfo) {
        communicator.addPending(request)
        val activity = communicator.activity ?: return
        if (WalletKitDelegate.pendingRequest?.first?.request?.id == request.id) {
            val screen = SessionRequestFragment()
            screen.arguments = bundleOf("args_request_id" to request.id, "args_is_dapp" to false)
            screen.show(activity.supportFragmentManager, SessionRequestFragment::class.java.name)
        } else {
            (activity as? NavigationMessageHandler)?.handleNavigationMessage(WalletConnectMessage.OpenSessions)
        }
    }
}
