package app.alerts.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import model.BalanceAlert
import result.DataState

/** The loaded balance alerts of [gateway]; loaded (again) first when [refresh] or when none are loaded. */
@Suppress("FunctionName")
fun AlertStateBlock(gateway: BalanceAlertDataGateway, refresh: Boolean): suspend CoroutineScope.() -> List<BalanceAlert> = {
    val state = gateway.observeAssets(refresh).first { it !is DataState.Loading && it !is DataState.Idle }
    state.error?.let { throw it }
    state.data.orEmpty()
}
