package messages

import navigation.NavigationMessage

/** Buying and exchanging from inside the app. */
sealed class TradeMessage : NavigationMessage {
    object OpenBuy : TradeMessage()
    object OpenExchange : TradeMessage()
}
