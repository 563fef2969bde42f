package factories

import app.statistics.StatisticsFragment
import ui.StatisticsAdapter

/** Makes a screen's list adapter: kind 6 is the statistics rows, reporting their taps to the fragment. */
class AdapterFactory(private val fragment: StatisticsFragment, private val kind: Int) : () -> StatisticsAdapter {
    override fun invoke(): StatisticsAdapter = when (kind) {
        6 -> StatisticsAdapter(fragment)
        else -> throw IllegalArgumentException("No adapter of kind $kind")
    }
}
