package settings

/** The user's settings the market-coin selector reads: the fiat currency its prices are in. */
typealias Settings = app.fiat.FiatCurrencyGateway
