/*
 * Copies the fee and total from a TxResult into the held estimator and returns it; the estimator
 * must be a Fee.Estimate.
 */
package app.send

import cardano.TxResult
import app.alerts.Fee
import io.reactivex.rxjava3.functions.Function

class FeeApplier(
    private val feeEstimator: Fee
) : Function<TxResult, Fee.Estimate> {
    override fun apply(p: TxResult): Fee.Estimate {
        val estimate = feeEstimator as Fee.Estimate
        estimate.fee = p.fee
        estimate.total = p.total

        return estimate
    }
}
