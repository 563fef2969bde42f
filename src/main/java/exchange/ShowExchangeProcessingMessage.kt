package exchange

import navigation.NavigationMessage

/** Shows the processing dialog of the exchange order made last. */
class ShowExchangeProcessingMessage : NavigationMessage
