package app.alerts.data

class WalletIdToAlertsFlow(
    val gateway: BalanceAlertDataGateway
) : io.reactivex.rxjava3.functions.Function<String, Any> {

    override fun apply(t: String): Any {
        // Makes one request with the fixed values 1 and 1000; no further pages are fetched here.
        val items = gateway.balanceAlertApi.getAlerts(t, 1, 1000)
            .i(ResponseBodyExtractor.instance)
        return items.flatMap(AlertItemsMapper(gateway))
    }
}
