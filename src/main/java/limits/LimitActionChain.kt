package limits

import app.statistics.StatisticsPresenter
import io.reactivex.rxjava3.core.Observable

/** The chain of a statistics action: kind 8 (a tap on the portfolio total) asks for the portfolio. */
class LimitActionChain(private val presenter: StatisticsPresenter, private val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(actions: Observable<Unit>): Any? = when (kind) {
        8 -> actions.doOnNext(StatisticsPresenter.ReloadObserver<Unit>(presenter))
        else -> throw IllegalArgumentException("No limit action of kind $kind")
    }
}
