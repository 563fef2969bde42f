/*
 * Recomputes the fee of each Basic item with the dogeCalculateFee calculator for the fixed amount.
 * It keeps each item's rate, level and fiat fields and the input order.
 */
package app.wallet10

import app.alerts.Fee
import app.wallet.doge.DogeWallet
import wallet.Wallet
import func.ThrowingFunction
import java.math.BigDecimal

class FiatFeeMapper(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val calculator: FeeEstimator
) : ThrowingFunction<List<Fee.Item.Basic>, List<Fee.Item.Basic>> {

    override fun apply(levels: List<Fee.Item.Basic>): List<Fee.Item.Basic> {
        return levels.map { level ->
            val fees = calculator.dogeCalculateFee.calculate(amount, level.rate, wallet as DogeWallet)
            Fee.Item.Basic(level.rate, level.level, fees, level.fiatSymbol, level.fiatShortName, level.fiatPrice)
        }
    }

}
