package cards

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import navigation.Route

/** The card banner tapped: opens the card screen. */
class CardClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Card) }
}
