package charts

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import navigation.Route

/** An asset's chart tapped, by asset id: opens the chart. */
class ChartClicksHandler(val pm: MainPm, val id: Int) : (Observable<String>) -> Observable<*> {
    override fun invoke(clicks: Observable<String>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Chart(it)) }
}
