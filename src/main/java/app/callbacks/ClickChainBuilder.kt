package app.callbacks

import app.bottomnav.NavigationClickConsumer
import app.bottomnav.NavigationPresenter
import io.reactivex.rxjava3.core.Observable

/** What a tap on a bottom bar item does in [presenter]: it is reported. [id] tells the users apart. */
class ClickChainBuilder(val presenter: NavigationPresenter, val id: Int) : (Observable<Int>) -> Observable<*> {
    override fun invoke(clicks: Observable<Int>): Observable<*> = clicks.doOnNext(NavigationClickConsumer(presenter))
}
