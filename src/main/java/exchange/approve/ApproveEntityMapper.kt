/*
 * Turns the stored approve entity into a stream of screen states. An empty wrapper gives Idle; a
 * present one starts the approval and emits Loading followed by one Data or Error state.
 */
package exchange.approve

import io.reactivex.rxjava3.core.Observable
import model.ApproveData
import model.ApproveEntity
import result.DataState
import result.DataWrapper
import status.ExchangeStatus

class ApproveEntityMapper(
    val presenter: ApproveViewModel
) : io.reactivex.rxjava3.functions.Function<DataWrapper<ApproveEntity>, Observable<DataState<ApproveData>>> {
    override fun apply(approveEntity: DataWrapper<ApproveEntity>): Observable<DataState<ApproveData>> {
        val result: Observable<DataState<ApproveData>>
        if (approveEntity.hasValue) {
            val loading = Observable.just(DataState.Loading<ApproveData>())
            val useCase = presenter.approveExchangeUseCase
            val entity = approveEntity.value!!
            val approval = useCase.execute(entity.exchangeId, entity.amount)
            val withWallet = approval.flatMap(ApproveDataMapper(presenter))
            val onStatus: (ExchangeStatus) -> Unit = { status ->
                presenter.exchangeStateUpdateUseCase.execute(status)
            }
            val resultMapper = ApproveResultMapper(presenter, onStatus)
            // concat subscribes to the approval only after Loading is emitted, so the screen sees
            // Loading first; onErrorReturn turns a failure anywhere in the chain into a final
            // Error state instead of ending the stream with an error.
            result = Observable.concat(
                loading,
                withWallet.flatMap(resultMapper).map(ResultMapper).toObservable().onErrorReturn(ErrorMapper)
            )
        } else {
            result = Observable.just(DataState.Idle)
        }
        return result
    }
}
