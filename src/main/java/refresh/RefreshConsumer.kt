package refresh

import app.statistics.PeriodChange
import app.statistics.StatisticsPresenter
import io.reactivex.rxjava3.functions.Consumer

/** A refresh of a screen: kind 12 loads the statistics of the period shown again. */
class RefreshConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(unit: Any) {
        when (kind) {
            12 -> {
                val presenter = target as StatisticsPresenter
                presenter.periodState.accept(PeriodChange(presenter.periodSubject.value, false))
            }
            else -> throw IllegalArgumentException("No refresh of kind $kind")
        }
    }
}
