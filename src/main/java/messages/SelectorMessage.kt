package messages

import navigation.NavigationMessage

/** The price-alert selectors: the alert type, the coin. */
sealed class SelectorMessage : NavigationMessage {
    object SelectAlertType : SelectorMessage()
    object SelectCoin : SelectorMessage()
    object ChangeCoin : SelectorMessage()
}
