package app.exchange.config

/** What the buy form starts with: the fiat [defaultFiat] and the coin [defaultCurrency] (codes), when offered. */
class ExchangeConfig(val defaultFiat: String, val defaultCurrency: String)
