package fee

import app.alerts.Fee
import io.reactivex.rxjava3.functions.Function
import app.wallet.ltc.LtcWallet
import java.math.BigDecimal

/** The Litecoin fees (fresh or reused) sized for the current [amount], as the fee list the send screen shows. */
class LitecoinResultMapper(
    private val wallet: LtcWallet,
    private val amount: BigDecimal,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.LitecoinFee>, List<Fee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.LitecoinFee>): List<Fee> = LitecoinFeeMapper(wallet, amount, useCase).apply(fees)
}
