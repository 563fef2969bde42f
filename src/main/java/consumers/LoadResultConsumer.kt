package consumers

import app.statistics.StatisticsPresenter
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import result.DataState

/** Hands a loaded result to its screen: kind 12 is the statistics' change over the selected period. */
class LoadResultConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (target as StatisticsPresenter).assetsSubject.accept(result as DataState<BigDecimal>)
            }
            else -> throw IllegalArgumentException("No load result of kind $kind")
        }
    }
}
