/*
 * Kind 0 clears WalletKitDelegate's pending request, kind 1 returns a Wallet's value, and any
 * other kind turns a TxOutput amount into a BigDecimal.
 */
package app.wallet2

import app.tx.TxOutput
import wallet.Wallet
import java.math.BigDecimal

internal class ValueMapper(private val kind: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {
            // This frees the single request slot, so the next session request is accepted rather
            // than rejected as busy.
            WalletKitDelegate.pendingRequest = null
            Unit
        }
        1 -> {
            val wallet: Wallet = p1 as Wallet
            wallet.value()
        }
        else -> {
            val txOutput: TxOutput = p1 as TxOutput
            BigDecimal.valueOf(txOutput.amount)
        }
    }
}
