/*
 * Loads the balance for the wallet's key from the balance service, passing a BalanceAlertPayload
 * built from the incoming address string and 1.
 */
package app.wallet6

import analytics2.AnalyticsDependencies
import app.sync.BalanceAlertPayload
import wallet.Wallet
import func.ThrowingFunction

class WalletBalanceLookup(private val api: Any?, private val walletKey: Any?) : ThrowingFunction {

    override fun apply(o: Any): Any {
        val address = o as String
        return (api as AnalyticsDependencies).balanceService.load((walletKey as Wallet).key()).i(BalanceAlertPayload(address, 1))
    }
}
