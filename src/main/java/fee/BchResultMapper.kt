package fee

import app.alerts.Fee
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** The Bitcoin Cash fees (fresh or reused) sized for the current [amount], as the fee list the send screen shows. */
class BchResultMapper(
    private val useCase: GetFeeUseCase,
    private val amount: BigDecimal
) : Function<List<Fee.BtcLikeFee.BchFee>, List<Fee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BchFee>): List<Fee> = sized(fees)

    internal fun sized(fees: List<Fee.BtcLikeFee.BchFee>): List<Fee.BtcLikeFee.BchFee> =
        sizedFees(fees, { rate -> useCase.bchCalculateFee.calculateFee(rate.toInt(), amount).fee }) { rate, size, level ->
            Fee.BtcLikeFee.BchFee(rate, size, level)
        }
}
