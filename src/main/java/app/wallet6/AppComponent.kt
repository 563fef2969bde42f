package app.wallet6

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import data.UserRepository
import flow.FlowRepository
import locking.AppLockingManager
import login.IsLoginUseCase
import login.LoginRepository
import main.BackupRepository
import main.MainRepository
import network.NetworkMonitoring
import notifier.SystemMessageNotifier
import sign.SignRepository
import usecase.DeviceIdRepository
import uuid.UuidAppProvider
import web3.Web3Communicator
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

    // ---------------------------------------------------------------- the main screen's services

    @JvmField
    val systemMessageNotifierProvider: Provider<SystemMessageNotifier> = DoubleCheck.provider(Provider { SystemMessageNotifier() })

    @JvmField
    val networkMonitoringProvider: Provider<NetworkMonitoring> = DoubleCheck.provider(Provider {
        NetworkMonitoring(appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    })

    @JvmField
    val loginRepositoryProvider: Provider<LoginRepository> = DoubleCheck.provider(Provider { LoginRepository(preferencesProvider.get()) })

    @JvmField
    val isLoginUseCaseProvider: Provider<IsLoginUseCase> = Provider { IsLoginUseCase(loginRepositoryProvider.get()) }

    @JvmField
    val web3CommunicatorProvider: Provider<Web3Communicator> = DoubleCheck.provider(Provider { Web3Communicator() })

    @JvmField
    val deviceIdRepositoryProvider: Provider<DeviceIdRepository> = DoubleCheck.provider(Provider { DeviceIdRepository(preferencesProvider.get()) })

    @JvmField
    val mainRepositoryProvider: Provider<MainRepository> = DoubleCheck.provider(Provider { MainRepository() })

    @JvmField
    val backupRepositoryProvider: Provider<BackupRepository> = DoubleCheck.provider(Provider { BackupRepository() })

    @JvmField
    val flowRepositoryProvider: Provider<FlowRepository> = DoubleCheck.provider(Provider { FlowRepository() })

    @JvmField
    val signRepositoryProvider: Provider<SignRepository> = DoubleCheck.provider(Provider { SignRepository() })

    @JvmField
    val userRepositoryProvider: Provider<UserRepository> = DoubleCheck.provider(Provider { UserRepository() })

    /** The app lock: one for the whole app. */
    @JvmField
    val appLockingManagerProvider: Provider<AppLockingManager> = DoubleCheck.provider(Provider { AppLockingManager() })

    /** The id of this process's run. */
    @JvmField
    val uuidAppProviderProvider: Provider<UuidAppProvider> = DoubleCheck.provider(Provider { UuidAppProvider() })

    /** The app's strings and colours, for presenters that have no Context of their own. */
    @JvmField
    val resourcesRepositoryProvider: Provider<ResourcesRepository> = DoubleCheck.provider(Provider {
        ResourcesRepository(appContext)
    })

    // ---- home: the stores of the home screens (balance visibility, the user's wallets)

    /** Whether the home screens show the balances or hide them, as the user chose. */
    @JvmField
    val balanceVisibilityProvider: Provider<home.BalanceVisibilityRepository> = DoubleCheck.provider(Provider {
        home.BalanceVisibilityRepository(preferencesProvider.get())
    })

    /**
     * The user's wallets on every chain (wallet.repository.WalletsDataRepository once it and its chain
     * gateways are in this graph; until then asking for it fails).
     */
    @JvmField
    var walletRepositoryProvider: Provider<wallets.WalletsRepository> = Provider {
        throw IllegalStateException("The wallets repository is not in the app component yet")
    }

    /** The assets table. The app database provides it once the database is in this graph; until then asking for it fails. */
    @JvmField
    var assetDaoProvider: Provider<credentials.AssetDao> = Provider {
        throw IllegalStateException("The app database is not in the app component yet")
    }

    // ---- end of home

    companion object {
        const val PREFERENCES_NAME = "app_preferences"
    }
}
