package fee

import app.alerts.Fee
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** The Dogecoin fees (fresh or reused) sized for the current [amount], as the fee list the send screen shows. */
class DogeResultMapper(
    private val wallet: DogeWallet,
    private val amount: BigDecimal,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.DogeFee>, List<Fee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.DogeFee>): List<Fee> = DogeFeeMapper(wallet, amount, useCase).apply(fees)
}
