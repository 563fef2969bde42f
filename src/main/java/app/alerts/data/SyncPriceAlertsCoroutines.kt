package app.alerts.data

import app.alerts.Alert
import app.alerts.AssetId
import app.flow.DataState
import pricealert.PushAlertItem
import pricealert.UpdatePriceAlertRequest

/** Loads the selected wallet's price alerts again and stores them under "price_alerts". */
suspend fun syncAllCoroutine(gateway: PriceAlertsGateway): List<Alert> {
    val alerts = gateway.getPriceAlertsCoroutine()
    gateway.priceAlertsDelegate.state("price_alerts").value = DataState.Data(alerts)
    return alerts
}

/** Deletes the price alert [alertId] on the server and drops it from the stored list. */
suspend fun syncOneCoroutine(gateway: PriceAlertsGateway, alertId: String): Alert =
    gateway.deletePriceAlertCoroutine(alertId)

/**
 * Sets a new target price and notification settings on the price alert [alertId]. As in
 * createPriceAlertCoroutine, the first string is the value the request body takes: here the
 * target price. The stored list gets the server's answer in place of the old alert.
 */
suspend fun syncWithOptionsCoroutine(
    gateway: PriceAlertsGateway,
    targetPrice: String,
    alertId: String,
    notifications: AssetId
): Alert {
    val walletId = gateway.credentialGateway.getSelectedWalletId()
    val request = UpdatePriceAlertRequest(targetPrice, PushAlertItem(notifications.push))
    val alert = gateway.loadAndMapAlerts(gateway.priceAlertsApi.updatePriceAlert(walletId, alertId, request))
    val current = gateway.priceAlertsDelegate["price_alerts"]
    if (current != null) {
        val updated = current.map { if (it.alertId == alert.alertId) alert else it }
        gateway.priceAlertsDelegate.state("price_alerts").value = DataState.Data(updated)
    }
    return alert
}

/** Creates a price alert: the arguments go to createPriceAlertCoroutine in the same order. */
suspend fun syncWithFilterCoroutine(
    gateway: PriceAlertsGateway,
    assetId: String,
    targetPrice: String,
    notifications: AssetId
): Alert = gateway.createPriceAlertCoroutine(assetId, targetPrice, notifications)
