package usecase

import android.content.SharedPreferences
import java.util.UUID

/** This installation's device id, made once and kept in the app's preferences. */
class DeviceIdRepository(private val preferences: SharedPreferences) {

    @Synchronized
    fun getOrCreate(): String {
        preferences.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
    }
}
