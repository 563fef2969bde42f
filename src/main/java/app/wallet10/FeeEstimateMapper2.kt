/*
 * Turns Doge fee options into Basic fee items. For each option it computes the fee for the fixed
 * amount at that option's rate, and copies the level and the wallet's fiat symbol, name and price.
 */
package app.wallet10

import app.alerts.Fee
import app.wallet.doge.DogeFeeOption
import app.wallet.doge.DogeWallet
import wallet.Wallet
import func.ThrowingFunction
import java.math.BigDecimal

class FeeEstimateMapper2(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val calculator: FeeEstimator
) : ThrowingFunction<List<DogeFeeOption>, List<Fee.Item.Basic>> {

    override fun apply(options: List<DogeFeeOption>): List<Fee.Item.Basic> {
        return options.map { option ->
            val rate = option.rate
            // The cast runs inside the loop, so an empty options list returns an empty list even
            // for a non-Doge wallet.
            val dogeWallet = wallet as DogeWallet
            val price = dogeWallet.fiatPrice
            // The rate is converted with toLong once per use; the same converted value goes to the
            // calculator and into the item.
            val fees = calculator.dogeFeeCalculator.calculate(amount, rate.toLong(), dogeWallet)
            Fee.Item.Basic(rate.toLong(), option.level, fees, dogeWallet.fiatSymbol, dogeWallet.fiatShortName, price)
        }
    }

}
