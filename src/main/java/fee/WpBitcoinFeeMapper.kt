package fee

import app.alerts.Fee
import app.wallet.storage.BtcPaperWallet
import io.reactivex.rxjava3.functions.Function

/** Sizes each Bitcoin fee for sweeping the paper [wallet]'s outputs, as the use case's WpBitcoinFeeEstimator works it out. */
class WpBitcoinFeeMapper(
    private val wallet: BtcPaperWallet,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.BitcoinFee>, List<Fee.BtcLikeFee.BitcoinFee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BitcoinFee>): List<Fee.BtcLikeFee.BitcoinFee> =
        sizedFees(fees, { rate -> useCase.wpBtcFeeCalculator.estimateTxFee(rate.toInt(), wallet).fee }) { rate, size, level ->
            Fee.BtcLikeFee.BitcoinFee(rate, size, level)
        }
}
