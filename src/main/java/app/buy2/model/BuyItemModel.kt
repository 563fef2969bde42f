package app.buy2.model

import app.exchange.state.ExchangeEvent

/** A row of the buy form the user taps to choose something: [event] is what the tap asks the screen to open. */
interface BuyItemModel {
    val event: ExchangeEvent
}
