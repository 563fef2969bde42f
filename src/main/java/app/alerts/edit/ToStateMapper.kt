/*
 * Wraps each AlertsFlowInput in a new AlertsState, as a stateless function for Rx map.
 */
package app.alerts.edit

import alerts.AlertsState
import io.reactivex.rxjava3.functions.Function

object ToStateMapper : Function<AlertsFlowInput, AlertsState> {
    override fun apply(it: AlertsFlowInput): AlertsState {
        return AlertsState(it)
    }
}
