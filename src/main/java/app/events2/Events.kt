package app.events2

import navigation.NavigationMessage

/** What the wallet configuration dialogs tell the screen that opened them. */
sealed class Events : NavigationMessage {

    /** The configuration of the wallet [walletId] was confirmed. */
    data class WalletIdEvent(val walletId: String) : Events()
}
