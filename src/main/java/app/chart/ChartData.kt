package app.chart

/** The price history of an asset, as the points its chart draws. */
data class ChartData(val data: List<Any>)
