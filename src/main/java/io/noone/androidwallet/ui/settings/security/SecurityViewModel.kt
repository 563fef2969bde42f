/*
 * Backs the security settings screen: the init block takes the wallet gateway, settings repository
 * and biometric use cases from the app component, then keeps three subscriptions. The send daily
 * limit, mapped by NonZeroBalanceMapper, goes to an ActionDispatcher. The repository's result and
 * status streams are joined by BackupResultCombiner and sent to a CaseDispatcher. The stored
 * biometric flag goes to a ResultHandler, with load errors going to LoadErrorConsumer and other
 * errors only logged. A row tap writes back the opposite of the current biometricEnabled value.
 */
package io.noone.androidwallet.ui.settings.security

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import biometric.IsBiometricEnabledUseCase
import biometric.KeyStoreUseCase
import app.mnemonic.AppComponentImpl
import app.security.ui.ActionDispatcher
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.limits.GetSendDailyLimitUseCase
import logging.AppLogger
import settings.SettingsRepository
import rx.observeOnIO
import rx.observeOnMain
import app.rx.functions.RxConsumers
import app.security.ui.BackupResultCombiner
import app.security.ui.LoadErrorConsumer
import app.security.ui.NonZeroBalanceMapper
import app.security.ui.PasscodeUiState
import app.security.ui.ResultValueMapper
import app.security.ui.StatusValueMapper
import settingsdi.SettingsComponentImpl
import app.security.ui.CaseDispatcher
import app.security.ui.ResultHandler
import wallet.WalletGateway
import analytics.SettingsAnalytics

class SecurityViewModel(handle: Bundle?) : BaseViewModel(handle) {

    val credentialsRepository: WalletGateway
    lateinit var credentialGateway: SettingsRepository
    lateinit var isBiometricEnabledUseCase: IsBiometricEnabledUseCase
    val keyStoreUseCase: KeyStoreUseCase

    val securityState = MutableLiveData<PasscodeUiState>()
    val biometricEnabled = MutableLiveData<Boolean>()
    val walletBackedUp = MutableLiveData<Boolean>()
    var passwordSet: Boolean = false

    /** Whether a send daily limit is set. */
    val dailyLimitSet = MutableLiveData<Boolean>()

    /** The security screen's analytics. */
    val securityAnalytics = SettingsAnalytics(App.appComponent.analyticsTrackerProvider.get())

    /** Turns biometric unlocking on or off. */
    val setBiometricIsEnabledUseCase: KeyStoreUseCase
        get() = keyStoreUseCase

    /** A tap on the biometrics row turns biometric unlocking the other way; the switch follows the stored choice. */
    fun onBiometricRowClicked() {
        // The "!= true" check treats a null value, before the flag has loaded, as off, so a tap at
        // that point switches biometrics on; failures are only logged.
        keyStoreUseCase.repository.setBiometricEnabled(biometricEnabled.value != true)
            .subscribe({}, { AppLogger.e(it) })
    }

    /** The view model's subscriptions: held while it lives (so they keep running), ended when it is cleared. */
    private val disposables = CompositeDisposable()

    init {
        val component = App.appComponent.settingsComponentFactory().appComponent as AppComponentImpl
        // The settings component is built, but its instance is not used further
        SettingsComponentImpl(component)

        // credentialsRepository and keyStoreUseCase have no initializer, so each must be assigned
        // exactly once in this block.
        credentialsRepository = component.walletGateway()
        credentialGateway = component.settingsRepositoryProvider.get()
        isBiometricEnabledUseCase = IsBiometricEnabledUseCase(component.settingsRepositoryProvider.get())
        keyStoreUseCase = KeyStoreUseCase(component.settingsRepositoryProvider.get())

        val limitStream = GetSendDailyLimitUseCase(component.limitsRepositoryProvider.get())
            .getSendDailyLimit()
            .map(NonZeroBalanceMapper)
            .observeOnMain()
        val logger = AppLogger.instance
        disposables.add(
            limitStream.subscribe(
                ActionDispatcher(this, 9),
                { error: Throwable -> logger.e(error) },
                RxConsumers.emptyAction
            )
        )

        val resultStream = credentialGateway.observeResult()
            .map(ResultValueMapper)
        // combineLatest emits nothing until both the result and status streams have emitted. After
        // that it emits on every value from either stream, paired with the latest value from the
        // other.
        val combined = Flowable.combineLatest(
            resultStream,
            credentialGateway.observeStatus()
                .map(StatusValueMapper),
            BackupResultCombiner(this)
        )
        disposables.add(
            combined
                .observeOnIO()
                .observeOnMain()
                .subscribe(
                    CaseDispatcher(this, 9),
                    { error: Throwable -> logger.e(error) },
                    RxConsumers.emptyAction
                )
        )

        disposables.add(
            isBiometricEnabledUseCase.settingsRepository.isBiometricEnabled()
                .observeOnMain()
                .subscribe(
                    ResultHandler(this, 14),
                    LoadErrorConsumer(this),
                    RxConsumers.emptyAction
                )
        )
    }

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the composite able to take new
        // ones.
        disposables.clear()
        super.onCleared()
    }
}
