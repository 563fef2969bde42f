/*
 * Builds one Fee.Chain.Item per FeeRate, keeping the rate's id and name. It adds the fee from
 * btcFeeCalculator.calculateTxSize and the wallet's name, symbol and price.
 */
package app.wallet10

import fee.GetFeeUseCase

import btc.BtcWallet
import btc.FeeRate
import btc.TxOptions
import app.alerts.Fee
import func.ThrowingFunction
import wallet.Wallet
import java.math.BigDecimal

class FeeListMapper(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val options: TxOptions?,
    private val getFeeUseCase: GetFeeUseCase,
) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val resultList = t as List<FeeRate>
        val mappedList = resultList.map {
            // The FeeRate id is passed as the rate. Null options pass null for both index and
            // items, and the BtcWallet cast runs only when the list is non-empty.
            val fee = getFeeUseCase.btcFeeCalculator.calculateTxSize(amount, it.id, wallet as BtcWallet, options?.index, options?.items)

            Fee.Chain.Item(it.id, it.name, fee, wallet.name, wallet.symbol, wallet.price)
        }
        return mappedList
    }
}
