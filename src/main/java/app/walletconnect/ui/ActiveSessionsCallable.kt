package app.walletconnect.ui

import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import java.util.concurrent.Callable

/** The WalletConnect sessions that are settled and not yet ended, as the wallet kit holds them. */
class ActiveSessionsCallable : Callable<List<Wallet.Model.Session>> {
    override fun call(): List<Wallet.Model.Session> = WalletKit.getListOfActiveSessions()
}
