/*
 * Turns the server's balance alert list into BalanceAlerts by fetching the fiat currencies once
 * and mapping every item against that same list.
 */
package app.alerts.data

import app.alert.BalanceAlertItemResponseModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert

/** The server's alerts as [BalanceAlert]s, with their fiat currencies. */
class AlertItemsMapper(val gateway: BalanceAlertDataGateway) :
    Function<List<BalanceAlertItemResponseModel>, Single<List<BalanceAlert>>> {

    /**
     * An empty list still waits on the fiat fetch, and a failed fetch fails the whole Single.
     */
    override fun apply(t: List<BalanceAlertItemResponseModel>): Single<List<BalanceAlert>> =
        gateway.fiatCurrencyGateway.getFiatCurrencies().map { fiats ->
            t.map { gateway.balanceAlertAssetEntityMapper.map(it, fiats) }
        }
}
