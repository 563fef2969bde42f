/*
 * Gets the selected wallet's price alerts in one call, passing 1 and 1000, and maps the response.
 */
package app.alerts.data

import app.alerts.Alert

suspend fun PriceAlertsGateway.getPriceAlertsCoroutine(): List<Alert> {
    val walletId = credentialGateway.getSelectedWalletId()
    val response = priceAlertsApi.getPriceAlerts(walletId, 1, 1000)
    return loadWalletAsset(response)
}
