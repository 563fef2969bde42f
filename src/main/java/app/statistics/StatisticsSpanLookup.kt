package app.statistics

import androidx.recyclerview.widget.GridLayoutManager
import items.StatisticPeriodUiModel

/** The period chips share a row (one span each); every other row takes the whole width. */
class StatisticsSpanLookup(private val fragment: StatisticsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.currentList.getOrNull(position) is StatisticPeriodUiModel.Period) 1 else 5
}
