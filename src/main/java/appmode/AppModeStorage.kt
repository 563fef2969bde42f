package appmode

import android.content.Context
import android.content.SharedPreferences
import app.alerts.LockOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The app's lock settings, kept in the "app_mode" preferences (where the credentials migration
 * moved them): how the app is unlocked ([LockOption], by its id under "lock_option") and whether
 * biometrics may unlock it.
 */
class AppModeStorage(val context: Context) {

    val preferences: SharedPreferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /** The stored lock option; PIN_6 (id 2) when none is stored. */
    fun getLockOption(): LockOption =
        LockOption.byId[preferences.getInt(KEY_LOCK_OPTION, LockOption.PIN_6.id)] ?: LockOption.PIN_6

    fun saveLockOption(lockOption: LockOption): Completable = Completable.fromAction {
        preferences.edit().putInt(KEY_LOCK_OPTION, lockOption.id).apply()
    }

    /** The lock option now and on every change. */
    fun observeLockOption(): Observable<LockOption> = changes(KEY_LOCK_OPTION).map { getLockOption() }

    fun isBiometricEnabled(): Boolean = preferences.getBoolean(KEY_BIOMETRIC_ENABLED, false)

    fun setBiometricEnabled(enabled: Boolean): Completable = Completable.fromAction {
        preferences.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply()
    }

    /** Whether biometrics may unlock the app, now and on every change. */
    fun observeBiometricEnabled(): Observable<Boolean> = changes(KEY_BIOMETRIC_ENABLED).map { isBiometricEnabled() }

    /** [key] once for the current value, then again each time it changes. */
    private fun changes(key: String): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) emitter.onNext(key)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(key)
    }

    companion object {
        const val PREFERENCES_NAME = "app_mode"
        const val KEY_LOCK_OPTION = "lock_option"
        const val KEY_BIOMETRIC_ENABLED = "biometric_enabled"
    }
}
