package modules

import android.content.Context
import android.content.SharedPreferences

/** Provides the settings screen's storage: the settings' own preferences file. */
class SettingsModule {
    fun provideStorageEngine(context: Context): SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val STORAGE_NAME = "settings_storage"
    }
}
