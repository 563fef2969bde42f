package fee

import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import bitcoin.BitcoinFeeOpts
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** Sizes each Bitcoin fee for sending [amount] from [wallet] with [options], as the use case's BtcFeeCalculator works it out. */
class BitcoinFeeMapper(
    private val wallet: BitcoinWallet,
    private val amount: BigDecimal,
    private val options: BitcoinFeeOpts?,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.BitcoinFee>, List<Fee.BtcLikeFee.BitcoinFee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BitcoinFee>): List<Fee.BtcLikeFee.BitcoinFee> =
        sizedFees(fees, { rate ->
            useCase.btcFeeCalculator.calculateTxSize(amount, rate.toInt(), wallet, options?.feeRate, options?.usedUtxos).fee
        }) { rate, size, level -> Fee.BtcLikeFee.BitcoinFee(rate, size, level) }
}
