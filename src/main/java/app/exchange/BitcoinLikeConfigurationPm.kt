package app.exchange

import app.events2.Events
import navigation.NavigationMessage
import presentation.PresenterProperty

/** The presenter of [BitcoinLikeConfigurationFragment] (app.wallet6.TokenFactory gives it one). */
typealias BitcoinLikeConfigurationPm = WalletViewModel2

/** The switch was set to [enabled]: the presenter keeps it as the wallet's flag. */
fun BitcoinLikeConfigurationPm.intent(enabled: Boolean) = secondaryEvents.accept(enabled)

/** Where the confirmation goes: an [Events.WalletIdEvent] to the screen that opened the dialog. */
val BitcoinLikeConfigurationPm.eventTarget: PresenterProperty<NavigationMessage>
    get() = navigationMessages
