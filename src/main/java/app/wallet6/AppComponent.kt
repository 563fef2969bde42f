package app.wallet6

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsRouter
import app.analytics.AnalyticsTracker
import dagger.internal.DoubleCheck
import datastore.DataStoreGateway
import datastore.PreferencesDataStoreGateway
import device.AndroidDeviceGateway
import device.DeviceGateway
import javax.inject.Provider
import metrics.Analytics
import resources.ResourcesRepository

/**
 * The app-wide dependency graph: one provider per shared service, each making its instance once,
 * on first use. Screen components are built from it.
 */
class AppComponent(context: Context) {
    private val appContext: Context = context.applicationContext

    /** The app's preferences file. */
    @JvmField
    val preferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(Provider {
        appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    })

    @JvmField
    val dataStoreGatewayProvider: Provider<DataStoreGateway> = DoubleCheck.provider(Provider<DataStoreGateway> {
        PreferencesDataStoreGateway(preferencesProvider.get())
    })

    @JvmField
    val dataStoreProvider: Provider<DataStoreGateway> = dataStoreGatewayProvider

    @JvmField
    val deviceGatewayProvider: Provider<DeviceGateway> = DoubleCheck.provider(Provider<DeviceGateway> {
        AndroidDeviceGateway(appContext, preferencesProvider.get())
    })

    /** Sends events to the analytics services the app is set up with. */
    @JvmField
    val analyticsTrackerProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(Provider {
        AnalyticsTracker(AnalyticsRouter(emptySet()))
    })

    @JvmField
    val analyticsProvider: Provider<Analytics> = DoubleCheck.provider(Provider {
        Analytics(analyticsTrackerProvider.get())
    })

    @JvmField
    val analyticsServiceProvider: Provider<Analytics> = analyticsProvider

    fun analytics(): Analytics = analyticsProvider.get()

    /** The app's strings and colours, for presenters that have no Context of their own. */
    @JvmField
    val resourcesRepositoryProvider: Provider<ResourcesRepository> = DoubleCheck.provider(Provider {
        ResourcesRepository(appContext)
    })

    companion object {
        const val PREFERENCES_NAME = "app_preferences"
    }
}
