package app.settings.account

import app.list.ListItem
import messages.MainMessage
import messages.SettingsMessage
import messages.WalletConnectMessage
import navigation.NavigationMessage

/** One row of the settings screen: its [title], the current [value] it shows (if any) and what it opens. */
class SettingsItem(val id: SettingsItemId, val title: Int, val value: String?) : ListItem() {

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is SettingsItem && newItem.id == id

    override fun areContentsTheSame(newItem: ListItem): Boolean =
        newItem is SettingsItem && newItem.id == id && newItem.title == title && newItem.value == value
}

/** The settings rows, each with the message that opens its screen. */
enum class SettingsItemId(val message: NavigationMessage) {
    WALLETS(SettingsMessage.OpenWallets),
    SECURITY(SettingsMessage.OpenSecurity),
    BACKUP(MainMessage.OpenBackupMain),
    LIMITS(MainMessage.OpenLimits),
    CURRENCY(SettingsMessage.OpenCurrency),
    LANGUAGE(SettingsMessage.OpenLanguage),
    THEME(SettingsMessage.OpenTheme),
    NOTIFICATIONS(SettingsMessage.OpenNotificationSettings),
    SUPPORT(MainMessage.OpenSupport),
    REFERRAL(MainMessage.OpenReferral),
    WALLET_CONNECT(WalletConnectMessage.OpenSessions),
    ABOUT(SettingsMessage.OpenAbout),
    LOGOUT(SettingsMessage.ShowLogoutDialog),
}
