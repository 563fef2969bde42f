package app.assetdetail

import app.core.Period
import io.reactivex.rxjava3.functions.Consumer

/** Loads the chart for the period chosen. */
class PeriodSelectionConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<Period> {
    @Throws(Exception::class)
    override fun accept(period: Period) {
        AssetDetailViewModel.loadChart(viewModel, period)
    }
}
