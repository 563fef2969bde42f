package common

import navigation.NavigationMessage

/** Asks the host to go back, as the system back button does. */
object BackMessage : NavigationMessage
