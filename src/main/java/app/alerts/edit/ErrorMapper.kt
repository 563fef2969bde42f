/*
 * Maps any error to the held result cast to Success, so a failed asset lookup still ends with the
 * alert result.
 */
package app.alerts.edit

import app.alerts.Alert
import io.reactivex.rxjava3.functions.Function
import result.OperationResult

class ErrorMapper(
    private val result: OperationResult<Alert>,
) : Function<Throwable, OperationResult.Success<Alert>> {

    override fun apply(it: Throwable): OperationResult.Success<Alert> {
        return result as OperationResult.Success<Alert>
    }
}
