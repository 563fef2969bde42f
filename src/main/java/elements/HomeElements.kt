package elements

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import navigation.Route

class SettingsClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Settings) }
}

class SwapClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Swap) }
}
