package dialogs

import alertsui.AlertsIndicator
import app.home.ui.MainPm
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import navigation.Route

/** The eye button: hides the balances, or shows them again. */
class HideBalanceHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.isBalanceVisible, !pm.isBalanceVisible.value) }
}

/** The backup banner: opens the backup. */
class BackupHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.openBackupCommand, Unit) }
}

/** The rate-the-app banner: opens the store page. */
class RateAppHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.RateApp) }
}

/** Puts each new alerts indicator into [relay]. */
class AlertsIndicatorConsumer(val relay: Relay<AlertsIndicator>, val id: Int) : Consumer<AlertsIndicator> {
    override fun accept(indicator: AlertsIndicator) = relay.accept(indicator)
}
