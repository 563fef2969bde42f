package fee

import app.alerts.Fee
import io.reactivex.rxjava3.functions.Function
import app.wallet.ltc.LtcWallet
import java.math.BigDecimal

/** Sizes each Litecoin fee for sending [amount] from [wallet], as the use case's LtcFeeCalculator works it out. */
class LitecoinFeeMapper(
    private val wallet: LtcWallet,
    private val amount: BigDecimal,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.LitecoinFee>, List<Fee.BtcLikeFee.LitecoinFee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.LitecoinFee>): List<Fee.BtcLikeFee.LitecoinFee> =
        sizedFees(fees, { rate -> useCase.ltcFeeCalculator.calculate(amount, rate, wallet).movePointRight(8).toBigInteger() }) { rate, size, level ->
            Fee.BtcLikeFee.LitecoinFee(rate, size, level)
        }
}
