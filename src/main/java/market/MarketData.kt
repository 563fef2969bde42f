package market

import coins.MarketCoin

/**
 * A market [coin] as a coin list row shows it: its [price] already formatted in the user's fiat
 * and the formatted 24-hour [priceChange] (null when the market gives none).
 */
data class MarketData(val coin: MarketCoin, val price: String, val priceChange: String?) {
    val id: String get() = coin.id
    val name: String get() = coin.name
    val symbol: String get() = coin.symbol
    val iconUrl: String? get() = coin.iconUrl
}
