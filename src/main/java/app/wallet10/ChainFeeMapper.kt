/*
 * Recomputes the fee of each Fee.Chain.Item in the incoming list from its rate via
 * wpBtcFeeCalculator, and returns the getEmittedCopy results in input order. An empty list comes
 * back empty without ever casting the wallet.
 */
package app.wallet10

import fee.GetFeeUseCase

import coin.CoinWallet
import app.alerts.Fee
import func.ThrowingFunction
import wallet.Wallet

class ChainFeeMapper(private val wallet: Wallet, private val getFeeUseCase: GetFeeUseCase) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val resultList = t as List<Fee.Chain.Item>
        val mappedList = resultList.map {
            val fee = getFeeUseCase.wpBtcFeeCalculator.calculateFee(it.rate, wallet as CoinWallet)
            it.getEmittedCopy(fee)
        }
        return mappedList
    }
}
