/*
 * Two RxJava functions for the home feed. MainStateCombiner, as a Function8, takes one value from
 * each of eight sources (price alerts, notifications, balance rows, markets, the alerts indicator,
 * assets, sync progress and balances) and turns them into one MainState through the mapper.
 * MainStateConsumer then passes each MainState, with the presenter's mainState, to Qp.i_2.b.
 */
package combiners

import alertsui.AlertsIndicator
import app.home.ui.BalanceItem
import app.home.ui.MainPm
import assets.Asset
import balances.BalancesState
import common.LoadableData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function8
import mainstate.MainState
import mapping.MainItemsMapper
import notifications.Notification
import sync.SyncProgress

/** Builds the home feed's state from its eight sources through [mapper]. */
class MainStateCombiner(val mapper: MainItemsMapper, val id: Int) :
    Function8<List<String>, LoadableData<Notification>, List<BalanceItem>, Map<String, String>, AlertsIndicator, Map<String, Asset>, SyncProgress, BalancesState, MainState> {
    /**
     * The arguments go to mapper.map in the order they arrive, so the Function8 type parameters
     * and the map call must list the sources in the same order.
     */
    override fun apply(
        priceAlerts: List<String>,
        notifications: LoadableData<Notification>,
        balanceItems: List<BalanceItem>,
        markets: Map<String, String>,
        alertsIndicator: AlertsIndicator,
        assets: Map<String, Asset>,
        syncProgress: SyncProgress,
        balances: BalancesState
    ): MainState = mapper.map(priceAlerts, notifications, balanceItems, markets, alertsIndicator, assets, syncProgress, balances)
}

/** Shows each new home feed state. */
class MainStateConsumer(val pm: MainPm, val id: Int) : Consumer<MainState> {
    override fun accept(state: MainState) = Qp.i_2.b(pm.mainState, state)
}
