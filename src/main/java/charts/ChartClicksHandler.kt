package charts

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable

/** The balance chart tapped: handled by StatisticsClickObserver (the statistics screen, then the tap tracked). */
class ChartClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> {
        val observer = app.home.ui.StatisticsClickObserver<Unit>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}
