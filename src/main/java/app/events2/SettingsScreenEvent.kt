package app.events2

import navigation.Router

/** Events that open the settings screens. */
sealed class SettingsScreenEvent : ScreenEvent() {
    /** Opens the settings with the wallet screens' [router]. */
    data class OpenSettings(val router: Router) : SettingsScreenEvent()
}
