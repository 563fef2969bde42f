/*
 * For a given wallet, zips three results: the fee from feeRelay, a value built from the balance
 * and fee-rate sources, and the fee source's value. FeeStateCombiner receives them as the fee, the
 * wallet balance and the amount, runs the view model's checks, and emits the fee.
 */
package app.fee

import app.alerts.Fee
import app.rates.FeeRateMapper
import wallet.Wallet
import ext.zipFlatten
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import rx.observable.ObservableSingle
import streams.singleOf

class WalletFeeMapper(
    val viewModel: FeeViewModel
) : ThrowingFunction<Wallet, Single<Fee>> {

    override fun apply(wallet: Wallet): Single<Fee> {
        return Single.zip(
            singleOf(viewModel.feeRelay, viewModel.feeRelay),
            zipFlatten(
                ObservableSingle(viewModel.repository.balanceSource()),
                ObservableSingle(viewModel.repository.feeRateSource()),
                FeeRateMapper(viewModel, 1)
            ),
            ObservableSingle(viewModel.repository.feeSource()),
            FeeStateCombiner(viewModel, wallet)
        )
    }
}
