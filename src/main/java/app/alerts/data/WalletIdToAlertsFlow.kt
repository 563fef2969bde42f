/*
 * Loads the alerts of one wallet id with a single listAlerts call using the fixed arguments 1 and
 * 1000. It keeps the page's data list, then maps it through AlertItemsMapper.
 */
package app.alerts.data

class WalletIdToAlertsFlow(
    val gateway: BalanceAlertDataGateway
) : io.reactivex.rxjava3.functions.Function<String, io.reactivex.rxjava3.core.Single<List<model.BalanceAlert>>> {

    override fun apply(t: String): io.reactivex.rxjava3.core.Single<List<model.BalanceAlert>> {
        val items = gateway.balanceAlertApi.listAlerts(t, 1, 1000)
            .map(ResponseBodyExtractor.instance)
        return items.flatMap(AlertItemsMapper(gateway))
    }
}
