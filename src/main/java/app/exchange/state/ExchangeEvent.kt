package app.exchange.state

/** What the buy screen asks its view to open: the choice of the fiat paid or of the coin bought. */
sealed class ExchangeEvent {

    object ChooseFiat : ExchangeEvent()

    object ChooseCurrency : ExchangeEvent()
}
