/*
 * Dispatches on caseIndex alone with no captured object: reads the "lovelace" quantity from a
 * balance, clears the pending WalletKit proposal, or wraps asset data in an AssetFactoryB.
 */
package app.transfer

import option.AssetData
import java.math.BigInteger
import portfolio.AssetFactory
import app.stake.StakeState
import app.wallet2.WalletKitDelegate

/** Runs one of several small handlers, chosen by [caseIndex]. */
class SwitchHandlerV(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val r = p1 as StakeState.BalanceModels.AccountBalanceD
            // Yields zero when the balance lists no "lovelace" amount.
            r.amounts.find { it.unit == "lovelace" }?.quantity ?: BigInteger.ZERO
        }
        // The reject params are only cast; clearing pendingProposal is the whole effect.
        1 -> { p1 as com.reown.walletkit.client.Wallet.Params.SessionReject; WalletKitDelegate.pendingProposal = null; Unit }
        else -> { val ad = p1 as AssetData; AssetFactory.AssetFactoryB(ad) }
    }
}
