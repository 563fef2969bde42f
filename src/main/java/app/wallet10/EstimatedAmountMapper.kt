/*
 * Wraps a fee amount in a one-element list holding a Fee.Estimated built from the TonWallet's
 * details. An input that is not a BigDecimal, or a source that is not a TonWallet, throws
 * ClassCastException.
 */
package app.wallet10

import app.alerts.Fee
import func.ThrowingFunction
import ton.transfer.TonWallet
import wallet.Wallet
import java.math.BigDecimal

class EstimatedAmountMapper(private val source: Wallet) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val feeModel = t as BigDecimal
        val coin = source as TonWallet
        return listOf(Fee.Estimated(coin.shortName, coin.price, coin.name, coin.decimals, feeModel, coin.symbol))
    }
}
