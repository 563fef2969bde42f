package device

import io.reactivex.rxjava3.core.Observable
import model.ThemeMode

/** What the device says about the app: whether it may post notifications and which theme it uses. */
interface DeviceGateway {
    /** Whether notifications are allowed for the app in the system settings. */
    fun areNotificationsEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    /** The theme the user chose for the app (SYSTEM follows the device). */
    fun getTheme(): ThemeMode

    /** Each change of the theme the user chooses (not the current one). */
    fun observeThemeChanges(): Observable<ThemeMode>

    /** Stores [theme] as the user's choice. */
    fun setTheme(theme: ThemeMode)
}
