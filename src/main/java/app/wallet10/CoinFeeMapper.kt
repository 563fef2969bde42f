/*
 * Turns a list of LtcFeeItem into Fee.Chain.Coin entries, one per item and in order. Each entry
 * carries the fee that ltcFeeCalculator estimates for the fixed amount, plus the wallet's name,
 * symbol and price.
 */
package app.wallet10

import fee.GetFeeUseCase

import app.alerts.Fee
import func.ThrowingFunction
import ltc.LtcFeeItem
import app.wallet.ltc.LtcWallet
import wallet.Wallet
import java.math.BigDecimal

class CoinFeeMapper(private val wallet: Wallet, private val amount: BigDecimal, private val getFeeUseCase: GetFeeUseCase) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val resultList = t as List<LtcFeeItem>
        val mappedList = resultList.map {
            // The wallet must be an LtcWallet. The cast runs once per item, so an empty list never
            // fails here.
            val fee = getFeeUseCase.ltcFeeCalculator.estimateFeeForSize(amount, it.id, wallet as LtcWallet)
            Fee.Chain.Coin(it.id, it.name, fee, wallet.name, wallet.symbol, wallet.price)
        }
        return mappedList
    }
}
