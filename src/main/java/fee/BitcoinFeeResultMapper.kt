package fee

import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import bitcoin.BitcoinFeeOpts
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** The Bitcoin fees (fresh or reused) sized for the current [amount] and [options], as the fee list the send screen shows. */
class BitcoinFeeResultMapper(
    private val wallet: BitcoinWallet,
    private val amount: BigDecimal,
    private val options: BitcoinFeeOpts?,
    private val useCase: GetFeeUseCase
) : Function<List<Fee.BtcLikeFee.BitcoinFee>, List<Fee>> {
    override fun apply(fees: List<Fee.BtcLikeFee.BitcoinFee>): List<Fee> =
        BitcoinFeeMapper(wallet, amount, options, useCase).apply(fees)
}
