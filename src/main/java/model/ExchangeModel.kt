package model

import app.swap3.ExchangeCurrency
import entities.ExchangeInput
import entities.ExchangePrompt

/** One side of the exchange form: its [currency] (none until the currencies come), the [amount] shown, how it takes input and the line under it. */
data class ExchangeModel(
    val currency: ExchangeCurrency?,
    val amount: String,
    val input: ExchangeInput,
    val prompt: ExchangePrompt?,
)
