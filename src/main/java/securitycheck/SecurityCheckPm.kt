package securitycheck

import app.alerts.LockOption
import appmode.AppModeStorage
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.AppLogger
import messages.MainMessage
import messages.SecurityMessage

/**
 * The security check sheet: how the app is locked and whether biometrics unlock it, and the PIN
 * (or password) the user enters for the PIN setup. [backup] tells that the check comes from the
 * backup flow. An input of the lock option's length goes on as [SecurityMessage.PinCodeEntered].
 */
class SecurityCheckPm(
    val backup: Boolean,
    private val appModeStorage: AppModeStorage
) : BasePresenter() {

    val lockOption = state<LockOption>()
    val biometricEnabled = state<Boolean>()

    /** The lengths an input must have: the lock option's min and max. */
    val invalidInput = command<LockOption>()

    val pinEntered = action<String>()
    val closeAction = action<Unit>()

    override fun onCreate() {
        disposables.add(appModeStorage.observeLockOption()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lockOption.accept(it) }, { AppLogger.e(it) }))
        disposables.add(appModeStorage.observeBiometricEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ biometricEnabled.accept(it) }, { AppLogger.e(it) }))
        disposables.add(pinEntered.subscribe { input ->
            val option = lockOption.value ?: appModeStorage.getLockOption()
            val digitsOnly = option == LockOption.PASS || input.all { it.isDigit() }
            if (input.length in option.min..option.max && digitsOnly) {
                navigationMessages.accept(SecurityMessage.PinCodeEntered(input))
            } else {
                invalidInput.accept(option)
            }
        })
        disposables.add(closeAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
