package layouts

import app.statistics.StatisticsFragment
import io.noone.androidwallet.ui.statistic.StatisticLayoutManager

/** Makes the statistics list's grid of [spanCount] columns, which holds its scrolling while the fragment asks. */
class LayoutManagerFactory(private val fragment: StatisticsFragment, private val spanCount: Int) : () -> StatisticLayoutManager {
    override fun invoke(): StatisticLayoutManager = StatisticLayoutManager(fragment.requireContext(), spanCount, fragment)
}
