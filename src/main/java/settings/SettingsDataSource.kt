/*
 * Holds the settings-related collaborators, such as context, repositories, device and theme
 * providers, permission helpers and shared preferences. Other classes read them through this
 * single holder. Its companion functions take the holder as an argument and read only its
 * deviceGateway, context and permissionsChecker. From these they derive the displayed theme name
 * and whether notifications are enabled.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import app.repository2.SettingsRepository
import app.send.CurrencyProvider
import viewutils.isNightMode as isDarkMode
import app.wallet10.PermissionsManager
import settings.SettingsStore

import model.ThemeMode

import config.Counter
import config.ThemeProvider

import device.DeviceGateway
import permission.PermissionsChecker

import java.util.Locale

class SettingsDataSource(
    val context: Context,
    val credentialGateway: SettingsRepository,
    val deviceGateway: DeviceGateway,
    val themeProvider: ThemeProvider,
    val currency: CurrencyProvider,
    counter: Counter,
    val permissions: PermissionsManager,
    val permissionsChecker: PermissionsChecker,
    val sharedPreferences: SharedPreferences,
    val syncManager: SettingsStore
) {

    companion object {
        /**
         * Returns the theme name in lowercase. A DARK setting gives "dark" only while the system
         * configuration is in night mode, and "light" otherwise. Every other mode returns its own
         * name lowercased.
         */
        fun getThemeName(settings: SettingsDataSource): String {
            return when (val currentTheme = settings.deviceGateway.getTheme()) {
                ThemeMode.DARK -> if (settings.context.resources.configuration.isDarkMode()) {
                    // Locale.ROOT keeps the lowercasing the same whatever the device language is,
                    // for example avoiding the Turkish dotless i.
                    currentTheme.name.lowercase(Locale.ROOT)
                } else {
                    "LIGHT".lowercase(Locale.ROOT)
                }
                else -> currentTheme.name.lowercase(Locale.ROOT)
            }
        }

        /**
         * Notifications count as enabled only when the runtime permission holds and the device
         * gateway also reports them as on.
         */
        fun areNotificationsEnabled(settingsSource: SettingsDataSource): Boolean {
            val areNotificationsEnabled =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    settingsSource.permissionsChecker.isGranted(
                        "android.permission.POST_NOTIFICATIONS"
                    )
                } else {
                    true //granted by default for older devices
                }
            return areNotificationsEnabled && settingsSource.deviceGateway.isNotificationsEnabled()
        }
    }
}
