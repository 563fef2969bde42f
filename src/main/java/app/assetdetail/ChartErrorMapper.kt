package app.assetdetail

import app.chart.ChartData
import io.reactivex.rxjava3.functions.Function
import result.DataState

/** A failed history load becomes the chart's error state. */
class ChartErrorMapper(val variant: Int) : Function<Throwable, DataState<ChartData>> {
    @Throws(Exception::class)
    override fun apply(error: Throwable): DataState<ChartData> = DataState.Error(error)
}
