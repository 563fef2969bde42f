package results

import app.alerts.data.BalanceAlertDataGateway
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert
import result.OperationResult

/** The alert looked up, or a failure when there was none. */
class AlertResultMapper(val gateway: BalanceAlertDataGateway, val variant: Int) :
    Function<List<BalanceAlert>, OperationResult<BalanceAlert>> {

    override fun apply(t: List<BalanceAlert>): OperationResult<BalanceAlert> =
        t.firstOrNull()?.let { OperationResult.Success(it) } ?: OperationResult.Failure(NoSuchElementException("no such balance alert"))
}
