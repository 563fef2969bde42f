package models

/** A coin of the market list under the name the market-coin selector hands it on by. */
typealias MarketCoinModel = coins.MarketCoin
