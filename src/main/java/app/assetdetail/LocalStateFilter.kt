package app.assetdetail

import app.chart.ChartData
import io.reactivex.rxjava3.functions.Predicate
import result.DataState

/** Passes the chart states that end a load: data, empty or error. */
object LocalStateFilter : Predicate<DataState<ChartData>> {
    @Throws(Exception::class)
    override fun test(state: DataState<ChartData>): Boolean = !state.isLoading
}
