package market

/** The market's coins, as the market-coin selector reads them. */
typealias MarketDataRepository = coins.MarketListSource
