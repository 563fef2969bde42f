package app.walletconnect.model

import app.walletconnect.ui.WalletAction

/** A WalletConnect connection: what it is for ([connectionType]; a Sign one carries the session topic) and the dapp's [dappUrl]. */
data class ConnectionDetails(val connectionType: WalletAction, val dappUrl: String)
