package device

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import model.ThemeMode

/** DeviceGateway that asks the system for the notification setting and keeps the theme in preferences. */
class AndroidDeviceGateway(
    private val context: Context,
    private val preferences: SharedPreferences
) : DeviceGateway {

    override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun isNotificationsEnabled(): Boolean = areNotificationsEnabled()

    override fun getTheme(): ThemeMode =
        preferences.getString(KEY_THEME, null)?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } }
            ?: ThemeMode.SYSTEM

    companion object {
        const val KEY_THEME = "theme_mode"
    }
}
