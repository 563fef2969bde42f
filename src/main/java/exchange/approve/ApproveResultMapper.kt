/*
 * For a successful approval, requests the exchange status, reports it through onStatus and then
 * returns the original result; a failed approval passes through unchanged.
 */
package exchange.approve

import io.reactivex.rxjava3.core.Single
import model.ApproveData
import result.OperationResult
import status.ExchangeStatus

class ApproveResultMapper(
    val presenter: ApproveViewModel,
    val onStatus: (ExchangeStatus) -> Unit
) : io.reactivex.rxjava3.functions.Function<OperationResult<ApproveData>, Single<OperationResult<ApproveData>>> {
    override fun apply(data: OperationResult<ApproveData>): Single<OperationResult<ApproveData>> {
        val result: Single<OperationResult<ApproveData>>
        if (data is OperationResult.Success) {
            val status = presenter.confirmUseCase.execute(data.data.exchangeId)
            // doOnSuccess runs onStatus only when the status request succeeds; the status value
            // itself is then dropped by LoadedDataMapper.
            val withStatus = status.doOnSuccess(onStatus)
            val loaded = withStatus.flatMap(LoadedDataMapper(data))
            // A failed status request still yields the loaded data.
            result = loaded.onErrorReturn({ _: Throwable -> data })
        } else {
            result = Single.just(data)
        }
        return result
    }
}
