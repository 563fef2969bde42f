/*
 * Forwards each session-authenticate event to WalletKitDelegate.connectionEvents in an EventHolder
 * keyed by the event's topic, and ignores the verify context.
 */
package app.wallet2

import app.core.holder.EventHolder
import com.reown.walletkit.client.Wallet

internal class SessionAuthenticateHandler : Function2<Wallet.Model.SessionAuthenticate, Wallet.Model.VerifyContext, Unit> {
    override fun invoke(p1: Wallet.Model.SessionAuthenticate, p2: Wallet.Model.VerifyContext) {
        val topic = p1.topic.toString()
        WalletKitDelegate.connectionEvents.accept(EventHolder(topic, p1))
    }
}
