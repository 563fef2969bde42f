package fee

import app.alerts.Fee
import app.wallet.storage.BtcPaperWallet
import io.reactivex.rxjava3.functions.Function

/** The paper wallet's Bitcoin fees (fresh or reused) sized for its outputs, as the fee list the send screen shows. */
class WpBitcoinResultMapper(
    private val wallet: BtcPaperWallet,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.BitcoinFee>, List<Fee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BitcoinFee>): List<Fee> = WpBitcoinFeeMapper(wallet, useCase).apply(fees)
}
