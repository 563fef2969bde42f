/*
 * Keeps the app's preferences in one SharedPreferences instance, each setting under a fixed key
 * from the companion. Writes go through apply, which updates the in-memory values at once and
 * saves to disk in the background. The observe methods build on changes(): each subscription
 * registers its own change listener and emits an initial item first, so a subscriber gets the
 * current value right away and then a new one after each later change.
 */
package datastore

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import model.ThemeMode

/** DataStoreGateway kept in SharedPreferences. */
class PreferencesDataStoreGateway(private val preferences: SharedPreferences) : DataStoreGateway {

    /**
     * Defaults to true when the key has never been stored.
     */
    override val isTronEnabled: Boolean
        get() = preferences.getBoolean(KEY_TRON_ENABLED, true)

    /**
     * Each change or initial item emits a snapshot of every stored key, not just the one that
     * changed.
     */
    override fun observeSettings(): Observable<Map<String, *>> = changes().map { preferences.all }

    /**
     * Only display-name changes and the initial item pass through. A null key, which the platform
     * reports when the preferences are cleared, also passes, because changes() maps it to the
     * initial item. distinctUntilChanged then drops a value equal to the previous one.
     */
    override fun observeDisplayName(): Observable<String> =
        changes().filter { it == KEY_DISPLAY_NAME || it == INITIAL }
            .map { preferences.getString(KEY_DISPLAY_NAME, "") ?: "" }
            .distinctUntilChanged()

    /**
     * A missing name, or one that matches no ThemeMode entry, falls back to SYSTEM.
     */
    override fun getSelectedTheme(): ThemeMode =
        preferences.getString(KEY_THEME, null)?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } }
            ?: ThemeMode.SYSTEM

    override fun markDone() {
        preferences.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply()
    }

    /**
     * Defaults to false until saveFlag writes the key.
     */
    override fun loadFlag(): Boolean = preferences.getBoolean(KEY_WALLET_AVAILABILITY, false)

    // -- extras
    override fun saveFlag(flag: Boolean) {
        preferences.edit().putBoolean(KEY_WALLET_AVAILABILITY, flag).apply()
    }
    // -- end extras

    override fun getLanguage(): String = preferences.getString(KEY_LANGUAGE, "") ?: ""

    override fun saveLanguage(languageTag: String) {
        preferences.edit().putString(KEY_LANGUAGE, languageTag).apply()
    }

    override fun getAppRating(): Int = preferences.getInt(KEY_APP_RATING, 0)

    override fun saveAppRating(rating: Int) {
        preferences.edit().putInt(KEY_APP_RATING, rating).apply()
    }

    /** The key of each change, after an [INITIAL] item for the current state. */
    private fun changes(): Observable<String> = Observable.create<String> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> emitter.onNext(key ?: INITIAL) }
        // The listener is registered before the initial item is emitted, so a change made right
        // after the subscriber reads the current value is still delivered.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Disposing the subscription unregisters the listener. The cancellable also keeps a
        // reference to the listener, so it stays reachable while the subscription is active.
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(INITIAL)
    }

    /**
     * The keys are public constants; INITIAL is private and marks an item that stands for the
     * current state rather than a change.
     */
    companion object {
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_THEME = "theme_mode"
        const val KEY_TRON_ENABLED = "tron_enabled"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
        const val KEY_WALLET_AVAILABILITY = "wallet_availability"
        const val KEY_LANGUAGE = "language"
        const val KEY_APP_RATING = "app_rating"
        private const val INITIAL = ""
    }
}
