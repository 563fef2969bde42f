package app.alerts.edit

/** How a price is reported: in the asset [symbol] (lower case), rounded to [scale] decimals. */
data class PriceValue(val symbol: String, val scale: Int)
