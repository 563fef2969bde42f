package app.exchange.model

/** A settings row of the exchange screen: its title and current value. */
data class ExchangeSettingsData(
    val title: String,
    val description: String,
)
