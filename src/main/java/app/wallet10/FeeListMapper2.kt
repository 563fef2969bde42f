/*
 * Turns a list into a fee item by running the estimator's toFeeItemWithWallet extension with the
 * stored wallet.
 */
package app.wallet10

import wallet.Wallet
import func.ThrowingFunction

class FeeListMapper2(
    private val wallet: Wallet,
    private val useCase: FeeEstimator
) : ThrowingFunction<List<Any>, Any> {
    override fun apply(it: List<Any>): Any {
        return with(useCase) { it.toFeeItemWithWallet(wallet) }
    }
}
