package web3

import app.core.holder.ValueHolder
import com.reown.walletkit.client.Wallet
import io.reactivex.rxjava3.functions.Consumer
import messages.WalletConnectMessage
import navigation.NavigationMessageHandler

/**
 * Takes the session proposals among the WalletConnect events to the main screen ([Web3Communicator.activity]),
 * which hands each to the WalletConnect screen to be answered.
 */
class SessionProposalConsumer(private val communicator: Web3Communicator) : Consumer<ValueHolder> {
    override fun accept(event: ValueHolder) {
        val proposal = event.value as? Wallet.Model.SessionProposal ?: return
        // One answered meanwhile (the events come late) is not put to the user again.
        if (app.wallet2.WalletKitDelegate.pendingProposal?.first != proposal) return
        (communicator.activity as? NavigationMessageHandler)?.handleNavigationMessage(WalletConnectMessage.SessionProposal(proposal))
    }
}
