package periods

import app.statistics.StatisticsPresenter
import domain.StatisticsPeriod
import io.reactivex.rxjava3.core.Observable

/** The chain of a statistics action: kind 3 (a period chip tapped) selects that period. */
class PeriodActionChain(private val presenter: StatisticsPresenter, private val kind: Int) : (Observable<StatisticsPeriod>) -> Any? {
    override fun invoke(periods: Observable<StatisticsPeriod>): Any? = when (kind) {
        3 -> periods.doOnNext(StatisticsPresenter.PeriodSelectObserver<StatisticsPeriod>(presenter))
        else -> throw IllegalArgumentException("No period action of kind $kind")
    }
}
