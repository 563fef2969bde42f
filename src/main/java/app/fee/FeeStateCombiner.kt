/*
 * Combines a fee with the wallet balance and the amount. It first has the view model update the
 * balance-insufficient flag and check for empty custom fields. For CUSTOM-unit fees it then posts
 * a Failure to errorSubject when the bounds are inverted or a Basic fee's value is 0. The fee is
 * always returned unchanged, so the combiner acts only through the view model's streams.
 */
package app.fee

import app.alerts.Fee
import app.outcome.Outcome
import app.units.FeeUnit
import wallet.Wallet
import func.ThrowingFunction3
import presentation.Presenter
import java.math.BigDecimal

class FeeStateCombiner(
    val viewModel: FeeViewModel,
    val wallet: Wallet
) : ThrowingFunction3<Fee, BigDecimal, BigDecimal, Fee> {

    override fun apply(feeData: Fee, walletBalance: BigDecimal, amount: BigDecimal): Fee {
        viewModel.updateBalanceState(wallet, walletBalance, feeData, amount)
        // A Failure set below is written after any Empty set here, so errorSubject ends with the
        // Failure.
        viewModel.validateCustomFee(feeData)

        if (feeData.unit == FeeUnit.CUSTOM) {
            if (feeData is Fee.FeeData.Custom) {
                // A failure is reported only when both bounds are set and max is strictly less
                // than min; equal bounds raise nothing.
                if (feeData.minValue != Fee.NOT_SET && feeData.maxValue != Fee.NOT_SET &&
                    feeData.maxValue.compareTo(feeData.minValue) < 0) {
                    Presenter.setValue(
                        viewModel.errorSubject,
                        Outcome.Failure(viewModel.resourceProvider.getString(2131952140))
                    )
                }
            } else if (feeData is Fee.Basic && feeData.value == 0) {
                // A CUSTOM-unit Basic fee whose value is 0 is reported as a Failure.
                Presenter.setValue(
                    viewModel.errorSubject,
                    Outcome.Failure(viewModel.resourceProvider.getString(2131952134))
                )
            }
        }
        return feeData
    }
}
