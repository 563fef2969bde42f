/*
 * Recalculates each Fee.Chain.Item's fee with btcFeeCalculator.calculateTxSize, using the fixed
 * amount, the item's rate and the optional TxOptions. It returns the getEmittedCopy results in
 * input order.
 */
package app.wallet10

import fee.GetFeeUseCase

import btc.BtcWallet
import btc.TxOptions
import app.alerts.Fee
import func.ThrowingFunction
import wallet.Wallet
import java.math.BigDecimal

class FeeEstimateMapper(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val options: TxOptions?,
    private val getFeeUseCase: GetFeeUseCase,
) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val resultList = t as List<Fee.Chain.Item>
        val updated = resultList.map {
            // When options is null, both index and items are passed as null.
            val fee = getFeeUseCase.btcFeeCalculator.calculateTxSize(amount, it.rate, wallet as BtcWallet, options?.index, options?.items)

            it.getEmittedCopy(fee)
        }
        return updated
    }
}
