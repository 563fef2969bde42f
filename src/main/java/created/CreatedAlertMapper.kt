package created

import app.alerts.data.BalanceAlertDataGateway
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert
import result.DataState

/** Adds a created alert to the gateway's loaded list (when one is loaded) and gives it. */
class CreatedAlertMapper(val gateway: BalanceAlertDataGateway, val variant: Int) : Function<Any, BalanceAlert> {
    override fun apply(t: Any): BalanceAlert {
        val alert = t as BalanceAlert
        val state = gateway.allBalanceAlertDelegate.stateFor("balance_alerts")
        (state.value as? DataState.Success)?.let { state.value = DataState.Success(it.data + alert) }
        return alert
    }
}
