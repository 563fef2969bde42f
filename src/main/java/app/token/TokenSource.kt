package app.token

/** The token a screen shows: its own [symbol] (e.g. USDT) and the [currencySymbol] of the fiat its values are shown in. */
interface TokenSource {
    val symbol: String
    val currencySymbol: String
}
