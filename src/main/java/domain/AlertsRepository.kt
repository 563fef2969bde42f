package domain

import app.alerts.Alert
import app.alerts.data.PriceAlertsGateway
import app.repository2.SelectedWalletSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.DataState

/** The price alerts of a wallet, from the app's server through [gateway]. */
class AlertsRepository(private val gateway: PriceAlertsGateway, private val walletSource: SelectedWalletSource) {

    /**
     * Loading, then the alerts of [walletId] (the selected wallet when null), newest first, as
     * Success (Empty when there are none) or Error. They are fetched again when [forceUpdate] or
     * when none were fetched yet.
     */
    fun observe(walletId: String?, forceUpdate: Boolean): Flow<DataState<List<Alert>>> = flow {
        emit(DataState.Loading)
        val state = try {
            if (forceUpdate || gateway.priceAlertsDelegate["price_alerts"] == null) gateway.syncAll()
            val wallet = walletId ?: walletSource.getSelectedWalletId()
            val alerts = gateway.priceAlertsDelegate["price_alerts"].orEmpty().filter { it.walletId == wallet }
            if (alerts.isEmpty()) DataState.Empty else DataState.Success(alerts.sortedByDescending { it.createdAt })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataState.Error(e)
        }
        emit(state)
    }
}
