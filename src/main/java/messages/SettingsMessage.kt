/*
 * Declares the navigation messages that the settings screens send to their host. Most are objects
 * without arguments. Only the wallet details and rename messages carry ids.
 */
package messages

import navigation.NavigationMessage

/** The settings screens' navigation messages. */
sealed class SettingsMessage : NavigationMessage {
    object OpenSecurity : SettingsMessage()
    object OpenCurrency : SettingsMessage()
    /**
     * Needs both a wallet id and an asset id, while OpenRenameWallet below carries only the wallet
     * id.
     */
    data class OpenWalletDetails(val walletId: String, val assetId: String) : SettingsMessage()
    object OpenLanguage : SettingsMessage()
    object OpenTheme : SettingsMessage()
    object OpenNotificationSettings : SettingsMessage()
    object OpenAbout : SettingsMessage()
    object OpenWallets : SettingsMessage()
    data class OpenRenameWallet(val walletId: String) : SettingsMessage()
    object OpenLegal : SettingsMessage()
    object OpenFeedback : SettingsMessage()
    object OpenSupportChat : SettingsMessage()
    object ShowLogoutDialog : SettingsMessage()
}
