/*
 * Passed to approveEntityStore.approvals in dataSource; wraps the given Throwable in a
 * DataState.Error.
 */
package exchange.approve

import model.ApproveData
import result.DataState

object LoadErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, DataState<ApproveData>> {
    override fun apply(error: Throwable): DataState<ApproveData> {
        return DataState.Error(error)
    }
}
