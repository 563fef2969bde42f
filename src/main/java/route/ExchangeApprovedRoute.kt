package route

import navigation.NavigationMessage

/** Sent once the token approval of an exchange went through: the exchange can go on. */
object ExchangeApprovedRoute : NavigationMessage
