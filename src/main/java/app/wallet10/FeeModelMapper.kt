/*
 * Wraps a FeeInfo in a one-element list holding a Fee.Ripple, built from the RippleWallet's
 * details and the priority and base fees. Both casts run on every call.
 */
package app.wallet10

import app.alerts.Fee
import func.ThrowingFunction
import ripple.FeeInfo
import app.wallet7.RippleWallet
import wallet.Wallet

class FeeModelMapper(private val source: Wallet) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val feeModel = t as FeeInfo
        val coin = source as RippleWallet
        return listOf(Fee.Ripple(coin.shortName, coin.price, coin.name, coin.decimals, coin.symbol, feeModel.priorityFee, feeModel.baseFee))
    }
}
