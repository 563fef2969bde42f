/*
 * Deletes a price alert on the server, then removes the returned alert from the in-memory
 * `price_alerts` list.
 */
package app.alerts.data

import app.alerts.Alert
import app.flow.DataState

suspend fun PriceAlertsGateway.deletePriceAlertCoroutine(id: String): Alert {
    val walletId = credentialGateway.getSelectedWalletId()
    val response = priceAlertsApi.deletePriceAlert(walletId, id)
    val alert = loadAndMapAlerts(response)
    // Only a list that is already cached loses the deleted alert
    val current = priceAlertsDelegate.get("price_alerts")
    if (current != null) {
        val updated = current.toMutableList()
        // `remove` drops the first element equal to the returned alert. If no element matches, the
        // list is republished unchanged.
        updated.remove(alert)
        priceAlertsDelegate.state("price_alerts").value = DataState.Data(updated)
    }
    return alert
}
