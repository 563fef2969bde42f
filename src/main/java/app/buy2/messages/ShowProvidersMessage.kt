package app.buy2.messages

import navigation.NavigationMessage

/** Opens the providers screen, where the user picks one of the providers' offers for the buy and orders it. */
object ShowProvidersMessage : NavigationMessage
