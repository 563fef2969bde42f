/*
 * Used with onErrorReturn in ApproveEntityMapper to turn a failed approval chain into an Error
 * state.
 */
package exchange.approve

import model.ApproveData
import result.DataState

object ErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, DataState<ApproveData>> {
    override fun apply(error: Throwable): DataState<ApproveData> {
        return DataState.Error(error)
    }
}
