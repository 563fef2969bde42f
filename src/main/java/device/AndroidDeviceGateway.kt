/*
 * Answers DeviceGateway from the system and SharedPreferences. The notification setting is asked
 * of NotificationManagerCompat on each call. The theme is stored as its enum name under KEY_THEME
 * by setTheme, read back by getTheme, and pushed to observeThemeChanges subscribers whenever that
 * key is written.
 */
package device

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import io.reactivex.rxjava3.core.Observable
import model.ThemeMode

/** DeviceGateway that asks the system for the notification setting and keeps the theme in preferences. */
class AndroidDeviceGateway(
    private val context: Context,
    private val preferences: SharedPreferences
) : DeviceGateway {

    override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun isNotificationsEnabled(): Boolean = areNotificationsEnabled()

    /**
     * A missing key, or a stored name that matches no ThemeMode entry, gives SYSTEM.
     */
    override fun getTheme(): ThemeMode =
        preferences.getString(KEY_THEME, null)?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } }
            ?: ThemeMode.SYSTEM

    override fun observeThemeChanges(): Observable<ThemeMode> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_THEME) emitter.onNext(getTheme())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Disposing the subscription unregisters the listener. Nothing is emitted on subscribe,
        // only on later writes of KEY_THEME.
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override fun setTheme(theme: ThemeMode) {
        preferences.edit().putString(KEY_THEME, theme.name).apply()
    }

    companion object {
        const val KEY_THEME = "theme_mode"
    }
}
