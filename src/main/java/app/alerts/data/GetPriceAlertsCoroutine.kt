package app.alerts.data

suspend fun PriceAlertsGateway.getPriceAlertsCoroutine(): Any {
    // Always reads alerts of the currently selected wallet.
    val walletId = credentialGateway.getSelectedWalletId()
    val response = priceAlertsApi.getPriceAlerts(walletId, 1, 1000)
    return loadWalletAsset(response)
}
