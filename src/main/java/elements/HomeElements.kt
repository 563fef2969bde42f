/*
 * Click handlers for home screen buttons. Each takes a click stream and returns it with a side
 * effect per click: settings clicks go to an OpenSettingsClickObserver, and swap clicks pass
 * pm.navigateCommand and the Swap route to Qp.i_2.b.
 */
package elements

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import navigation.Route

/** The settings button: handled by OpenSettingsClickObserver. */
class SettingsClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> {
        // One observer is made each time the handler is invoked and serves every click of that
        // stream.
        val observer = app.home.ui.OpenSettingsClickObserver<Unit>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}

class SwapClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> =
        clicks.doOnNext { Qp.i_2.b(pm.navigateCommand, Route.Target.Swap) }
}
