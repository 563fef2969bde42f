/*
 * Pushes each chart state into dataStateSubject, which LocalStateMapper reads: streamed while
 * loading, else its latest value.
 */
package app.assetdetail

import app.chart.ChartData
import io.reactivex.rxjava3.functions.Consumer
import result.DataState

/** Shows the chart state loaded. */
class ChartStateConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<DataState<ChartData>> {
    @Throws(Exception::class)
    override fun accept(state: DataState<ChartData>) {
        viewModel.dataStateSubject.accept(state)
    }
}
