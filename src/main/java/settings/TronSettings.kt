package settings

import android.content.SharedPreferences
import datastore.PreferencesDataStoreGateway

/** Where Tron's configuration is kept: whether the Tron network is switched on (DataStoreGateway.isTronEnabled reads it). */
class TronSettings(private val preferences: SharedPreferences) {

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PreferencesDataStoreGateway.KEY_TRON_ENABLED, enabled).apply()
    }
}
