package intents

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import navigation.Route

/** Shares the given text through the system's share sheet. */
class ShareHandler(val pm: MainPm, val id: Int) : (Observable<String>) -> Observable<*> {
    override fun invoke(texts: Observable<String>): Observable<*> =
        texts.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Share(it)) }
}
