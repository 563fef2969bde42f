package fee

import app.alerts.Fee
import bitcoincash.ContractWallet
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** Sizes each Bitcoin Cash fee for sending [amount] from [wallet], as the use case's BchFeeCalculator works it out from the wallet's outputs. */
class BchFeeMapper(
    @Suppress("unused") private val wallet: ContractWallet,
    private val amount: BigDecimal,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.BchFee>, List<Fee.BtcLikeFee.BchFee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BchFee>): List<Fee.BtcLikeFee.BchFee> =
        BchResultMapper(useCase, amount).sized(fees)
}
