package securitysettings

import app.alerts.LockOption
import appmode.AppModeStorage
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import messages.SecurityMessage

/**
 * The security settings: biometrics on or off and the lock option (a PIN of 4 or 6 digits or a
 * password), both stored in [appModeStorage], and the ways into the PIN screens and the
 * security check. A new lock option leads on to setting a PIN or password of that kind.
 */
class SecuritySettingsPm(private val appModeStorage: AppModeStorage) : BasePresenter() {

    val biometricEnabled = state<Boolean>()
    val lockOption = state<LockOption>()

    val changePinAction = action<Unit>()
    val activatePinAction = action<Unit>()
    val biometricToggled = action<Boolean>()
    val lockOptionSelected = action<LockOption>()
    val securityCheckAction = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(appModeStorage.observeBiometricEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ biometricEnabled.accept(it) }, { AppLogger.e(it) }))
        disposables.add(appModeStorage.observeLockOption()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lockOption.accept(it) }, { AppLogger.e(it) }))

        disposables.add(biometricToggled.filter { it != biometricEnabled.value }.subscribe { enabled ->
            disposables.add(appModeStorage.setBiometricEnabled(enabled)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { AppLogger.e(it) }))
        })
        disposables.add(lockOptionSelected.filter { it != lockOption.value }.subscribe { option ->
            disposables.add(appModeStorage.saveLockOption(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigationMessages.accept(MainMessage.ChangePin.FromSettings) }, { AppLogger.e(it) }))
        })
        disposables.add(changePinAction.subscribe { navigationMessages.accept(MainMessage.ChangePin.FromSettings) })
        disposables.add(activatePinAction.subscribe { navigationMessages.accept(MainMessage.ActivatePin) })
        disposables.add(securityCheckAction.subscribe { navigationMessages.accept(SecurityMessage.OpenSecurityCheck(false)) })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
