/*
 * Wraps the server's OperationResult in DataState.Data so that ResultConsumer reads success and
 * failure alike.
 */
package app.ui.floatingdetails

import result.DataState
import result.OperationResult
import io.reactivex.rxjava3.functions.Function

object WrapSuccessMapper : Function<Any, Any> {

    override fun apply(p1: Any): Any {
        val result = p1 as OperationResult<*>
        return DataState.Data(result)
    }
}
