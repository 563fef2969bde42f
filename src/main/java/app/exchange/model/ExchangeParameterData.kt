package app.exchange.model

/** One parameter row of the exchange form: its title, value text, help question and countdown state. */
data class ExchangeParameterData(
    val title: String,
    val description: String,
    val question: ExchangeQuestion,
    val state: ExchangeParameterState,
)
