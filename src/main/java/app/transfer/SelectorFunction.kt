/*
 * Callback bodies chosen by kind. Kind 0 reads the lovelace quantity of an account balance, or
 * zero when there is none. Kind 1 logs a WalletKit error and clears the pending proposal. Kind 2
 * passes a DelegateFunction built around x to the t method of x. Any other kind parses a string
 * with parseValue. Unlike the other dispatchers, this class keeps no bound argument.
 */
package app.transfer

import app.amount.parseValue
import app.fee.DelegateFunction
import app.stake.StakeState.BalanceModels
import app.wallet2.WalletKitDelegate
import com.reown.walletkit.client.Wallet
import java.math.BigInteger

/** Shared callback body; [kind] picks which one runs. */
class SelectorFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = when (kind) {
        0 -> {
            val m = (x as BalanceModels.AccountBalanceD).assets
                .firstOrNull { it.unit == "lovelace" }
            m?.quantity ?: BigInteger.ZERO
        }
        1 -> {
            timber.log.Timber.e((x as Wallet.Model.Error).throwable)
            // Once an error arrives, no proposal stays pending.
            WalletKitDelegate.pendingProposal = null
            Unit
        }
        2 -> {
            (x as f7.a_2<*, *>).t(DelegateFunction(x, 0))
            Unit
        }
        else -> parseValue(x as String)
    }
}
