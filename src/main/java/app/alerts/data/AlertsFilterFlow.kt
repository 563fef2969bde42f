package app.alerts.data

import app.alerts.Alert
import app.flow.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The alerts of one wallet out of the shared "price_alerts" state: each loaded list (also the one
 * kept while refreshing) narrowed to the alerts of [walletId]. States without a list emit nothing.
 */
class AlertsFilterFlow(
    upstream: Flow<DataState<List<Alert>>>,
    walletId: String
) : Flow<List<Alert>> by upstream.mapNotNull({ state ->
    val alerts = when (state) {
        is DataState.Data -> state.value
        is DataState.Refreshing -> state.value
        else -> null
    }
    alerts?.filter { it.walletId == walletId }
})
