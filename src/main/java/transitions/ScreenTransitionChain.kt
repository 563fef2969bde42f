package transitions

import app.statistics.StatisticsPresenter
import io.reactivex.rxjava3.core.Observable

/** The chain of a statistics action: kind 2 (the set-limit button) opens the send-limit setting. */
class ScreenTransitionChain(private val presenter: StatisticsPresenter, private val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(clicks: Observable<Unit>): Any? = when (kind) {
        2 -> clicks.doOnNext(StatisticsPresenter.StatisticClickObserver<Unit>(presenter))
        else -> throw IllegalArgumentException("No screen transition of kind $kind")
    }
}
