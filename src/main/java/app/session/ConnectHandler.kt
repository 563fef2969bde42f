package app.session

import app.walletconnect.WalletConnectConnectDialog

/** Gives the WalletConnect connect dialog its presenter, for the proposal it was built for. */
fun interface ConnectHandler {
    fun handle(dialog: WalletConnectConnectDialog)
}
