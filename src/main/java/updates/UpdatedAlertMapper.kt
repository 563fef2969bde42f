package updates

import app.alerts.data.BalanceAlertDataGateway
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert
import result.DataState

/** Puts an updated alert in place of the old one in the gateway's loaded list and gives it. */
class UpdatedAlertMapper(val gateway: BalanceAlertDataGateway, val variant: Int) : Function<BalanceAlert, BalanceAlert> {
    override fun apply(t: BalanceAlert): BalanceAlert {
        val state = gateway.allBalanceAlertDelegate.stateFor("balance_alerts")
        (state.value as? DataState.Success)?.let { loaded ->
            state.value = DataState.Success(loaded.data.map { if (it.id == t.id) t else it })
        }
        return t
    }
}
