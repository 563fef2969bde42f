package market

/**
 * A market coin as a coin list row shows it: its numeric [id], [name] and [symbol], the [price]
 * already formatted in the user's fiat, the formatted 24-hour [priceChange] (null when the market
 * gives none) and its [iconUrl].
 */
data class MarketData(
    val id: Long,
    val name: String,
    val symbol: String,
    val price: String,
    val priceChange: String?,
    val iconUrl: String?,
)
