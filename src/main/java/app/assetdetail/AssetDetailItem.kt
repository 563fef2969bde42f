/*
 * Four row kinds, each a data class, so two rows with equal fields compare equal.
 */
package app.assetdetail

import app.chart.ChartData
import app.core.Period
import result.DataState

/** A row of the asset screen. */
sealed class AssetDetailItem {
    data class Header(val header: AssetHeader, val price: HeaderState, val refreshing: Boolean) : AssetDetailItem()

    /**
     * The chart's load state travels with the period it was asked for.
     */
    data class Chart(val chart: DataState<ChartData>, val period: Period) : AssetDetailItem()

    data class Prices(val prices: PriceState) : AssetDetailItem()

    data class Actions(val actions: ActionsState) : AssetDetailItem()
}
