/*
 * Builds the screen's rows from the latest value of each of seven streams, always in the same
 * order: header, actions, chart, prices.
 */
package app.assetdetail

import app.chart.ChartData
import app.core.Period
import io.reactivex.rxjava3.functions.Function7
import result.DataState

/** The rows of the asset screen from its latest header, chart, period, refresh, prices, price and actions. */
class ScreenStateCombiner(val viewModel: AssetDetailViewModel) :
    Function7<AssetHeader, DataState<ChartData>, Period, Boolean, PriceState, HeaderState, ActionsState, List<AssetDetailItem>> {
    /**
     * The refresh flag and price state go into the header row, and the period goes into the chart
     * row. The inputs are wrapped as they are.
     */
    @Throws(Exception::class)
    override fun apply(
        header: AssetHeader,
        chart: DataState<ChartData>,
        period: Period,
        refreshing: Boolean,
        prices: PriceState,
        price: HeaderState,
        actions: ActionsState
    ): List<AssetDetailItem> = listOf(
        AssetDetailItem.Header(header, price, refreshing),
        AssetDetailItem.Actions(actions),
        AssetDetailItem.Chart(chart, period),
        AssetDetailItem.Prices(prices)
    )
}
