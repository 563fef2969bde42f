package setpin

import android.os.Bundle
import app.pin.AmountViewModel
import app.pin.PasscodeHost
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import messages.SecurityMessage

/**
 * Sets a new PIN (or password, as the lock option says) and stores it for every wallet. Which flow
 * opened it is in "set_pin_caller": 0 settings, 1 history or a fresh login, 2 a new transaction
 * PIN, 3 a new backup, 4 the strong prompt, 6 activation. After a fresh login the user is signed
 * in and Home opens; the other flows go back where they came from.
 *
 * Changing the PIN from the settings needs the current PIN first: the security check sheet asks
 * for it and the main screen hands the code to [onReceivedSecurityLockingPinCode]; until it is
 * right nothing can be typed. When no PIN is set yet, a code from that sheet is the new PIN's
 * first entry.
 */
class SetPinFragment : PasscodeHost() {

    private val store by lazy { App.component().credentialStoreProvider.get() }

    private val caller: Int
        get() = arguments?.getInt(ARG_CALLER, CALLER_FRESH_LOGIN) ?: CALLER_FRESH_LOGIN

    /** Whether the current PIN has been given (or there is none to give). */
    private var currentPinChecked = false

    override fun createPresenter(): AmountViewModel =
        AmountViewModel(store.lockOption(), store::savePin, App.component().resourcesRepositoryProvider.get())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPinChecked = savedInstanceState?.getBoolean(KEY_PIN_CHECKED) ?: (caller != CALLER_SETTINGS)
        if (!currentPinChecked && savedInstanceState == null) askCurrentPin()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_PIN_CHECKED, currentPinChecked)
    }

    override fun canType(): Boolean = currentPinChecked

    /** Opens the security check for the current PIN, when one is set. */
    private fun askCurrentPin() {
        val pm = presentationModel
        pm.disposables.add(store.credentials().observeOn(AndroidSchedulers.mainThread()).subscribe({ credentials ->
            val first = credentials.firstOrNull()
            if (first == null || first.pin.isEmpty()) {
                currentPinChecked = true
            } else {
                pm.navigationMessages.accept(SecurityMessage.OpenSecurityCheck(first.backupStatus))
            }
        }, { pm.navigationMessages.accept(MainMessage.ShowError(it)) }))
    }

    /** The code entered in the security check sheet (see the class comment). */
    fun onReceivedSecurityLockingPinCode(pinCode: String) {
        val pm = presentationModel
        if (currentPinChecked) {
            type(pinCode)
            return
        }
        pm.disposables.add(store.checkPin(pinCode).observeOn(AndroidSchedulers.mainThread()).subscribe({ correct ->
            if (correct) {
                currentPinChecked = true
                pm.errors.message.accept("")
            } else {
                pm.errors.message.accept(getString(R.string.pin_wrong))
                askCurrentPin()
            }
        }, { pm.navigationMessages.accept(MainMessage.ShowError(it)) }))
    }

    override fun onPasscodeSet() {
        val pm = presentationModel
        if (caller == CALLER_FRESH_LOGIN) {
            // The onboarding is over: the user is signed in, and Home becomes the root.
            pm.disposables.add(store.completeLogin().observeOn(AndroidSchedulers.mainThread()).subscribe({
                pm.navigationMessages.accept(MainMessage.OpenHomeAsRoot)
            }, { pm.navigationMessages.accept(MainMessage.ShowError(it)) }))
        } else {
            pm.navigationMessages.accept(MainMessage.Back)
        }
    }

    companion object {
        const val ARG_CALLER = "set_pin_caller"
        const val CALLER_SETTINGS = 0
        const val CALLER_FRESH_LOGIN = 1
        private const val KEY_PIN_CHECKED = "current_pin_checked"
    }
}
