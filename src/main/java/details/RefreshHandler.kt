package details

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable

/**
 * Pull to refresh: reloads the notifications and alerts, syncs the wallets and shows the spinner
 * until the sync has ended (a failed sync ends it too).
 */
class RefreshHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(swipes: Observable<Unit>): Observable<*> =
        swipes.doOnNext {
            Qp.i_2.b(pm.isRefreshing, true)
            pm.refreshNotifications(true)
            pm.refreshPriceAlerts(true)
            pm.refreshBalanceAlerts(true)
        }
            .switchMapSingle { pm.syncManager.sync().onErrorComplete().toSingleDefault(Unit) }
            .doOnNext { Qp.i_2.b(pm.isRefreshing, false) }
}
