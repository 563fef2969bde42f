/*
 * Builds the settings screen's state: six relays and the data store's settings are joined with
 * combineLatest, passed through ViewModelFunction and handed to ViewModelConsumer, with work on a
 * background scheduler and results on the UI thread. Separate Rx subscriptions started in init,
 * and SettingsLoadJob in viewModelScope, hand loaded values to consumers built around this view
 * model. Those values are the daily limit, remote data, fiat currency, display name, biometric
 * flag and backup status, and the consumers can reach the internal relays through the view model.
 * Dependencies come from a newly built settings component before any subscription starts. Every Rx
 * subscription is kept in one CompositeDisposable that onCleared clears.
 */
package io.noone.androidwallet.ui.settings

import analytics.SettingsAnalytics
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.email.EmailProvider
import app.navigation.EmailResultEvent
import io.reactivex.rxjava3.functions.Consumer
import backup.GetBackupStatusUseCase
import biometric.IsBiometricEnabledUseCase
import callbacks.DailyLimitConsumer
import consumers.BackupStatusConsumer
import consumers.BiometricConsumer
import consumers.DataStoreConsumer
import consumers.FiatCurrencyConsumer
import consumers.ViewModelConsumer
import dailylimit.DailyLimitState
import datastore.DataStoreGateway
import events.AnalyticsLogger
import extensions.observeOnMain
import extensions.observeOnUi
import extensions.subscribeOnBackground
import extensions.subscribeOnIo
import extensions.withSchedulers
import app.fiat.FiatCurrencyGateway
import firebase.FirebaseDataProvider
import functions.ViewModelFunction
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.list.ListItem
import kotlinx.coroutines.launch
import app.limits.GetSendDailyLimitUseCase
import logging.AppLogger
import modules.SettingsModule
import observables.RelayObservable
import relays.StateRelay
import settings.SettingsRepository
import resources.ResourcesRepository
import settingsjobs.FirebaseDataConsumer
import app.settings2.NonZeroPredicate
import settingsjobs.SettingsLoadJob
import model.ThemeMode
import wallet.WalletGateway

class BaseSettingsViewModel(args: Bundle?) : BaseViewModel(args) {
    val settingsItems = MutableLiveData<List<ListItem>>()
    /**
     * These relays are the sources the combined settings stream reads. They are internal so that
     * code elsewhere in the module can write them, and each one starts with a default value.
     */
    internal val mDailyLimitState = StateRelay.createDefault(DailyLimitState(false))
    internal val mBiometricEnabledState = StateRelay.createDefault(false)
    internal val mBackupStatusState = StateRelay.createDefault(false)
    internal val mThemeMode = StateRelay.createDefault(ThemeMode.SYSTEM)
    /**
     * This relay is created without a starting value, unlike the others. combineLatest emits only
     * after every source has produced a value, so the combined settings stream waits until a
     * currency code is accepted here.
     */
    internal val mCurrencyCode = StateRelay<String>()
    internal val mDisplayName = StateRelay.createDefault("")
    private val mErrorMessage = MutableLiveData<String>()

    /** The selected wallet's id, shown at the top of the screen. */
    val errorMessage: MutableLiveData<String>
        get() = mErrorMessage

    // Used by app.settings2 (PushTokenConsumer, EmailClickedSuspend).
    /** Takes a loaded value into the display name, as its text. */
    val displayName: Consumer<Any?> = Consumer { mDisplayName.accept(it.toString()) }
    /** The email intent to start, once EmailProvider has made it. */
    val emailEvent = MutableLiveData<EmailResultEvent>()
    /**
     * The provider is lazy, so it is fetched from the app component on first use rather than while
     * init runs.
     */
    val emailProvider: EmailProvider by lazy { App.appComponent.emailProviderProvider.get() }

    /**
     * These fields are assigned in init, so they are set before any subscription below uses them.
     */
    lateinit var analytics: SettingsAnalytics
    lateinit var resourcesRepository: ResourcesRepository
    lateinit var isBiometricEnabledUseCase: IsBiometricEnabledUseCase
    lateinit var dataStoreGateway: DataStoreGateway
    lateinit var getSendDailyLimitUseCase: GetSendDailyLimitUseCase
    lateinit var firebaseDataProvider: FirebaseDataProvider
    lateinit var walletGateway: WalletGateway
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var settingsRepository: SettingsRepository
    lateinit var getBackupStatusUseCase: GetBackupStatusUseCase
    lateinit var fiatCurrencyGateway: FiatCurrencyGateway
    lateinit var credentialGateway: SettingsRepository

    /** The view model's subscriptions: held while it lives (so they keep running), ended when it is cleared. */
    private val disposable = CompositeDisposable()

    init {

        // Resolve the dependencies from the settings component.
        val componentBuilder = App.appComponent.settingsComponentBuilder()
        // The module must be set before build(), because build() creates the component from the
        // builder's current state.
        componentBuilder.settingsModule = SettingsModule()
        val settingsComponent = componentBuilder.build()
        val appComponentImpl = settingsComponent.appComponentImpl
        analytics = SettingsAnalytics(appComponentImpl.analyticsTrackerProvider.get())
        val storageEngine = settingsComponent.storageEngineProvider.get()
        resourcesRepository = ResourcesRepository(appComponentImpl.resourcesProviderProvider.get())
        isBiometricEnabledUseCase = IsBiometricEnabledUseCase(appComponentImpl.settingsRepositoryProvider.get())
        dataStoreGateway = appComponentImpl.dataStoreGatewayProvider.get()
        getSendDailyLimitUseCase = GetSendDailyLimitUseCase(appComponentImpl.profileRepositoryProvider.get())
        firebaseDataProvider = appComponentImpl.firebaseDataProviderProvider.get()
        walletGateway = appComponentImpl.walletGateway()
        analyticsLogger = appComponentImpl.analyticsLogger()
        settingsRepository = appComponentImpl.settingsRepositoryProvider.get()
        // This use case takes the settings repository and the backup storage. Its
        // settingsRepository field is later read directly to observe the backup status.
        getBackupStatusUseCase = GetBackupStatusUseCase(
            appComponentImpl.settingsRepositoryProvider.get(),
            appComponentImpl.backupStorageProvider.get()
        )
        fiatCurrencyGateway = appComponentImpl.fiatCurrencyGatewayProvider.get()
        credentialGateway = appComponentImpl.settingsRepositoryProvider.get()

        // An error here is logged and ends this subscription for the rest of the view model's
        // life, because nothing subscribes again. The same holds for each chain below.
        disposable.add(
            Observable.combineLatest(
                RelayObservable(mDailyLimitState),
                RelayObservable(mBiometricEnabledState),
                RelayObservable(mBackupStatusState),
                RelayObservable(mDisplayName),
                RelayObservable(mThemeMode),
                RelayObservable(mCurrencyCode),
                dataStoreGateway.observeSettings(),
                ViewModelFunction(this, 22)
            )
                .subscribeOnBackground()
                .observeOnUi()
                .subscribe(ViewModelConsumer(this, 14), { AppLogger.e(it) })
        )
        // This job runs in viewModelScope, so it is cancelled when the view model is cleared,
        // separately from the CompositeDisposable.
        viewModelScope.launch(block = SettingsLoadJob(this, null))
        // Daily limits that fail NonZeroPredicate are dropped before they reach the consumer. This
        // chain has no subscribeOn, so the use case is subscribed on the thread that runs init.
        disposable.add(
            getSendDailyLimitUseCase.execute().filter(NonZeroPredicate)
                .observeOnMain()
                .subscribe(DailyLimitConsumer(this, 19), { AppLogger.e(it) })
        )
        // Failures are only logged and leave the other subscriptions running, because each chain
        // has its own error handler.
        disposable.add(
            firebaseDataProvider.fetchData()
                .withSchedulers()
                .subscribe(FirebaseDataConsumer(this), { AppLogger.e(it) })
        )
        // subscribeOn applies to the whole chain wherever it is placed, so its order with
        // observeOnMain does not matter: the subscription runs on IO and results arrive on main.
        disposable.add(
            fiatCurrencyGateway.observeFiatCurrency()
                .observeOnMain()
                .subscribeOnIo()
                .subscribe(FiatCurrencyConsumer(this, 12), { AppLogger.e(it) })
        )
        disposable.add(
            dataStoreGateway.observeDisplayName()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(DataStoreConsumer(this, 15), { AppLogger.e(it) })
        )
        // The repository is read straight from the use case instead of running the use case. With
        // no subscribeOn, the subscription happens on the init thread.
        disposable.add(
            isBiometricEnabledUseCase.settingsRepository.observeBiometricEnabled()
                .observeOnMain()
                .subscribe(BiometricConsumer(this, 14), { AppLogger.e(it) })
        )
        // The use case's repository is cast to SettingsRepository to reach observeBackupStatus.
        // Any other type there would throw ClassCastException during construction.
        disposable.add(
            (getBackupStatusUseCase.settingsRepository as SettingsRepository).observeBackupStatus()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(BackupStatusConsumer(this, 14), { AppLogger.e(it) })
        )
    }

    /**
     * clear() disposes every subscription but leaves the container usable, and it runs before
     * super.onCleared().
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
