/*
 * Builds fee level entries from raw fee items for one wallet and amount. The fee is computed from
 * each item's blocks, and the fiat fields are read from the wallet.
 */
package app.wallet10

import app.alerts.Fee
import app.fees.FeeItem
import app.fees.FeeWallet
import wallet.Wallet
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

internal class FeeLevelMapper2(
    private val wallet: Wallet,
    private val amount: BigDecimal,
    private val feeUseCase: FeeEstimator
) : Function<List<FeeItem>, List<Fee.Level.Entry>> {
    override fun apply(fees: List<FeeItem>): List<Fee.Level.Entry> {

        return fees.map { fee ->
            val blocks = fee.getBlocks()
            // The cast runs once per item, so a wallet that is not a FeeWallet throws
            // ClassCastException on the first item, while an empty list never casts.
            val feeWallet = wallet as FeeWallet
            return@map Fee.Level.Entry(
                blocks = blocks,
                level = fee.level,
                fee = feeUseCase.bchFeeCalculator.calculate(blocks, amount),
                fiatSymbol = feeWallet.getFiatSymbol(),
                fiatShortName = feeWallet.getFiatShortName(),
                fiatPrice = feeWallet.getFiatPrice()
            )
        }
    }
}
