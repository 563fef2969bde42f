/*
 * Ignores the asset and returns the held result cast to Success, so the asset stream ends with the
 * alert result unchanged.
 */
package app.alerts.edit

import app.alerts.Alert
import app.alerts.AssetInfo2
import io.reactivex.rxjava3.functions.Function
import result.OperationResult

class DataMapper(
    private val result: OperationResult<Alert>,
) : Function<AssetInfo2, OperationResult<Alert>> {

    override fun apply(it: AssetInfo2): OperationResult<Alert> {
        return result as OperationResult.Success<Alert>
    }
}
