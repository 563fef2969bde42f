/*
 * Kind 0 handles a wallet error by clearing WalletKitDelegate's pending request and logging the
 * throwable; any other kind ignores its argument and returns an empty list.
 */
package app.wallet2

import com.reown.walletkit.client.Wallet
import logging.AppLogger

internal class ErrorHandler(private val kind: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {
            val error = p1 as Wallet.Model.Error
            // Clearing the slot lets onSessionRequest accept the next request instead of rejecting
            // it as busy.
            WalletKitDelegate.pendingRequest = null
            AppLogger.instance.e(error.throwable)
            Unit
        }
        else -> emptyList<Any>()
    }
}
