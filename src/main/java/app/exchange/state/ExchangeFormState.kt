package app.exchange.state

import app.api.pay.response.ChangellyCombined

/** The buy form: the [fiat] paid, the [currency] bought (null until known) and the [amount] typed. */
data class ExchangeFormState(
    val fiat: ChangellyCombined.Fiat?,
    val currency: ChangellyCombined.Currency?,
    val amount: String
)
