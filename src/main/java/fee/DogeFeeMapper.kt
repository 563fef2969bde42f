package fee

import app.alerts.Fee
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** Sizes each Dogecoin fee for sending [amount] from [wallet], as the use case's DogeFeeCalculator works it out. */
class DogeFeeMapper(
    private val wallet: DogeWallet,
    private val amount: BigDecimal,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.DogeFee>, List<Fee.BtcLikeFee.DogeFee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.DogeFee>): List<Fee.BtcLikeFee.DogeFee> =
        sizedFees(fees, { rate -> useCase.dogeCalculateFee.calculate(amount, rate, wallet).movePointRight(8).toBigInteger() }) { rate, size, level ->
            Fee.BtcLikeFee.DogeFee(rate, size, level)
        }
}
