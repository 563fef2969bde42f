/*
 * Recomputes the fee of each fee level for a fixed amount, as an RxJava mapping step.
 */
package app.wallet10

import app.alerts.Fee
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

internal class FeeLevelEnricher(
    private val feeUseCase: FeeEstimator,
    private val amount: BigDecimal
) : Function<List<Fee.Level.Entry>, List<Fee.Level.Entry>> {
    /**
     * Order and size are kept. Each entry keeps its blocks, level and fiat fields, and only fee is
     * replaced by the calculator's result for those blocks and this amount.
     */
    override fun apply(fees: List<Fee.Level.Entry>): List<Fee.Level.Entry> {

        return fees.map { fee ->
            val blocks = fee.blocks
            return@map Fee.Level.Entry(
                blocks = blocks,
                level = fee.level,
                fee = feeUseCase.bchCalculateFee.calculate(blocks, amount),
                fiatSymbol = fee.fiatSymbol,
                fiatShortName = fee.fiatShortName,
                fiatPrice = fee.fiatPrice
            )
        }
    }
}
