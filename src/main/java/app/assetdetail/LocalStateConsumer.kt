package app.assetdetail

import app.chart.ChartData
import io.reactivex.rxjava3.functions.Consumer
import result.DataState

/** The screen shows its loader while the chart loads. */
class LocalStateConsumer(val viewModel: AssetDetailViewModel) : Consumer<DataState<ChartData>> {
    @Throws(Exception::class)
    override fun accept(state: DataState<ChartData>) {
        viewModel.loadingState.update(state.isLoading)
    }
}
