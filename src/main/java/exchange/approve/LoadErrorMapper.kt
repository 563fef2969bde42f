package exchange.approve

import model.ApproveData
import result.DataState

object LoadErrorMapper : jn.l_2<Throwable, DataState<ApproveData>> {
    /**
     * Passed to approvals() in dataSource, so load errors become Error states.
     */
    override fun apply_2(error: Throwable): DataState<ApproveData> {
        return DataState.Error(error)
    }
}
