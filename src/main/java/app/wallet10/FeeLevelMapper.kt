/*
 * Recomputes the fee of each Fiat item for the fixed amount with the LTC calculator. All other
 * fields are copied unchanged, so output order and size match the input.
 */
package app.wallet10

import app.alerts.Fee
import app.wallet.ltc.LtcWallet
import wallet.Wallet
import func.ThrowingFunction
import java.math.BigDecimal

class FeeLevelMapper(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val calculator: FeeEstimator
) : ThrowingFunction<List<Fee.Item.Fiat>, List<Fee.Item.Fiat>> {

    @Throws(InterruptedException::class)
    override fun apply(levels: List<Fee.Item.Fiat>): List<Fee.Item.Fiat> {
        return levels.map { level ->
            val fees = calculator.ltcFeeCalculator.calculate(amount, level.rate, wallet as LtcWallet)
            Fee.Item.Fiat(level.rate, level.level, fees, level.fiatSymbol, level.fiatShortName, level.fiatPrice)
        }
    }
}
