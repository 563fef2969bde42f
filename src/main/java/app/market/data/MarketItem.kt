package app.market.data

import coins.MarketCoin
import currency.FiatCurrency

/** A coin of the market list with the fiat its price is in, and whether the user holds it in a wallet. */
data class MarketItem(
    val coin: MarketCoin,
    val fiat: FiatCurrency,
    val inWallet: Boolean,
)
