package messages

import com.reown.walletkit.client.Wallet
import navigation.NavigationMessage

/** WalletConnect: the sessions screen, pairing with a dapp's URI, the scanner, a session proposal. */
sealed class WalletConnectMessage : NavigationMessage {
    object OpenSessions : WalletConnectMessage()
    data class Pair(val uri: String) : WalletConnectMessage()
    object OpenScanner : WalletConnectMessage()
    data class SessionProposal(val proposal: Wallet.Model.SessionProposal) : WalletConnectMessage()
}
