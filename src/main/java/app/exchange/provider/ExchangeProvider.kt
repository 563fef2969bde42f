package app.exchange.provider

/** A service an exchange can be made with, named by its [id] (the id the exchange server gives it). */
data class ExchangeProvider(val id: String)
