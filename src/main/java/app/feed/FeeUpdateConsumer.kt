/*
 * Applies a chosen fee. It marks the fee status Loaded and fee readiness true, then pushes the fee
 * option to the repository's fee subject before updating the repository with the fee.
 */
package app.feed

import confirm.FeeStatus
import app.alerts.Fee
import func.ThrowingConsumer
import presentation.Presenter

class FeeUpdateConsumer<in T>(val viewModel: ReplaceTxPm) : ThrowingConsumer<Fee> {
    override fun accept(fee: Fee) {
        Presenter.update(viewModel.feeStatus, FeeStatus.Loaded);
        Presenter.update(viewModel.feeReady, true);
        val repository = viewModel.sendRepository;
        repository.feeSubject.accept(fee.option());
        repository.updateFee(fee);
    }
}
