package app.quotes

/** The market price of an asset: its rate in a fiat currency. */
typealias MarketPrice = app.assetdetail.ExchangeRate
