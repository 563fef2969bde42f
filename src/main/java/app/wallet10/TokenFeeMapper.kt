/*
 * Builds one Fee.Chain.Item per FeeRate, in order. The fee comes from
 * wpBtcFeeCalculator.calculateFee, using the rate id and the CoinWallet. Unlike FeeListMapper, no
 * amount or options enter the fee.
 */
package app.wallet10

import fee.GetFeeUseCase

import btc.FeeRate
import coin.CoinWallet
import app.alerts.Fee
import func.ThrowingFunction
import wallet.Wallet

class TokenFeeMapper(private val wallet: Wallet, private val getFeeUseCase: GetFeeUseCase) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val resultList = t as List<FeeRate>
        val mappedList = resultList.map {
            val fee = getFeeUseCase.wpBtcFeeCalculator.calculateFee(it.id, wallet as CoinWallet)
            Fee.Chain.Item(it.id, it.name, fee, wallet.name, wallet.symbol, wallet.price)
        }
        return mappedList
    }
}
