/*
 * Ignores the exchange status and re-emits the stored approval result, so ApproveResultMapper's
 * chain waits for the status request yet keeps the original data.
 */
package exchange.approve

import io.reactivex.rxjava3.core.Single
import model.ApproveData
import result.OperationResult
import status.ExchangeStatus

class LoadedDataMapper(
    val data: OperationResult<ApproveData>
) : io.reactivex.rxjava3.functions.Function<ExchangeStatus, Single<OperationResult<ApproveData>>> {
    override fun apply(status: ExchangeStatus): Single<OperationResult<ApproveData>> {
        return Single.just(data)
    }
}
