/*
 * Turns a loaded history list into a chart state. An empty list gives Empty, and anything else
 * gives Data wrapping a ChartData.
 */
package app.assetdetail

import app.chart.ChartData
import result.DataState
import io.reactivex.rxjava3.functions.Function

/**
 * 매핑된 데이터 결과를 처리하는 Mapper
 */
object ListToResult : Function<List<Any>, DataState<ChartData>> {

    @Throws(Exception::class)
    override fun apply(data: List<Any>): DataState<ChartData> {
        return if (data.isEmpty()) {
            DataState.Empty
        } else {
            DataState.Data(ChartData(data))
        }
    }
}
