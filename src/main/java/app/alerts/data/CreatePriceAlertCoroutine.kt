/*
 * Creates a price alert on the server, then adds the mapped alert to the in-memory `price_alerts`
 * list if that list is already held.
 */
package app.alerts.data

import app.alerts.Alert
import app.alerts.AssetId
import app.flow.DataState
import pricealert.PushAlertItem
import pricealert.CreatePriceAlertRequest
import kotlinx.coroutines.reactive.awaitFirst

suspend fun PriceAlertsGateway.createPriceAlertCoroutine(
    walletId: String,
    assetId: String,
    priceAlert: AssetId
): Alert {
    // Suspends until the fiat stream emits its first value. `awaitFirst` throws if the stream
    // completes without emitting.
    val fiat = fiatCurrencyGateway.observeFiatCurrency().awaitFirst()
    val userWalletId = credentialGateway.getSelectedWalletId()
    // The `walletId` argument only goes into the request body. The API call itself is scoped to
    // the selected wallet from `credentialGateway`.
    val request = CreatePriceAlertRequest(walletId, assetId, fiat.code, notifications = PushAlertItem(priceAlert.push))
    val response = priceAlertsApi.createPriceAlert(userWalletId, request)
    val alert = loadAndMapAlerts(response)
    // Only a list that is already cached gets the new alert
    val current = priceAlertsDelegate.get("price_alerts")
    if (current != null) {
        // The list is copied, and the copy is published as a new `DataState.Data`.
        val updated = current.toMutableList()
        updated.add(alert)
        priceAlertsDelegate.state("price_alerts").value = DataState.Data(updated)
    }
    return alert
}
