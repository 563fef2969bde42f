package app.core.holder

import com.reown.walletkit.client.Wallet

/** Asks that a WalletConnect session be removed; it travels on the same stream as the wallet kit's events. */
class DisconnectRequest(val sessionDelete: Wallet.Model.SessionDelete) :
    ValueHolder(sessionDelete, ConnectSource.Wallet_Connect) {

    override fun toString(): String = "DisconnectRequest($sessionDelete)"
}
