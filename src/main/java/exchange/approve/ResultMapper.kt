/*
 * Converts an approval result into a screen state: Success becomes Data with its payload, Failure
 * becomes Error with its error. The when has no else branch, so these two cases must cover
 * OperationResult.
 */
package exchange.approve

import model.ApproveData
import result.DataState
import result.OperationResult

object ResultMapper : io.reactivex.rxjava3.functions.Function<OperationResult<ApproveData>, DataState<ApproveData>> {
    override fun apply(data: OperationResult<ApproveData>): DataState<ApproveData> {
        val state: DataState<ApproveData> = when (data) {
            is OperationResult.Success -> DataState.Data(data.data)
            is OperationResult.Failure -> DataState.Error(data.error)
        }
        return state
    }
}
