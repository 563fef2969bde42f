package modules

import android.content.SharedPreferences
import app.wallet6.AppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The settings screen's component: the app graph ([appComponentImpl]) and the storage its
 * [SettingsModule] provides.
 */
class SettingsComponent(val appComponentImpl: AppComponent, settingsModule: SettingsModule = SettingsModule()) {

    val storageEngineProvider: Provider<SharedPreferences> = DoubleCheck.provider(Provider {
        settingsModule.provideStorageEngine(appComponentImpl.resourcesProviderProvider.get())
    })

    /** Builds the component; [settingsModule] must be set before [build]. */
    class Builder(val appComponent: AppComponent) {
        var settingsModule: SettingsModule? = null

        fun build(): SettingsComponent =
            SettingsComponent(appComponent, checkNotNull(settingsModule) { "SettingsModule must be set" })
    }
}
