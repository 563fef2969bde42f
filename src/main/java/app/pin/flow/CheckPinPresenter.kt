package app.pin.flow

import androidx.biometric.BiometricPrompt
import app.alerts.LockOption
import app.alerts.PinState
import app.backup.BackupCaller
import app.backup.BackupType
import app.events2.ScreenEvent
import app.pin.PinCaller
import callers.CallerType
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import lock.LockEvent
import locking.AppLockingManager
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.inputControl
import messages.MainMessage
import messages.SettingsMessage
import presentation.Presenter
import resources.ResourcesRepository

/**
 * The PIN check screen's model: the user types the PIN on the keypad (or the password in the field,
 * for [LockOption.PASS]) or unlocks with biometrics; a PIN of the option's full length is checked at
 * once, a password when confirmed. The PIN flow ([flow]) checks the typed code, and the result goes
 * through PinStateHandlerAlt (biometrics through PinStateHandler): a right one sends
 * [MainMessage.PinConfirmed] with the main screen's caller (a backup learns its screen from
 * [backupType] first), a wrong one shows, and too many block the entry for a while.
 *
 * The PIN after login first checks that a PIN is set: without a wallet the welcome screen comes
 * again, a wallet without a PIN gets one set, else the app is locked until the PIN is entered. The
 * app lock's screens offer logging out, the other ones cancelling.
 *
 * The screen binds the states, actions and commands below with rxpm; the helpers of this package
 * (LockStateConsumer, BiometricTypeMapper, LeftIconStateHandler...) write them through [accept].
 */
class CheckPinPresenter(
    val caller: BackupCaller,
    private val biometricEnabled: Observable<Boolean>,
    val flow: PinViewModel,
    private val backupType: BackupType?,
    private val appLock: AppLockingManager,
    val biometricRepository: BiometricRepository,
    val biometricTypeResolver: BiometricTypeResolver,
    private val resources: ResourcesRepository
) : Presenter() {

    /** What the left footer button shows: a biometric type, backspace, or nothing. */
    enum class BiometricType { FINGERPRINT, FACE, BACKSPACE, NOTHING }

    private val model = PinModel()

    // ---------------------------------------------------------------- view state

    val pinText: State<String> = model.state("")
    val pinInput: InputControl = model.inputControl()
    val leftIconState: State<BiometricType> = model.state(BiometricType.NOTHING)
    val biometricIconVisible: State<Boolean> = model.state(false)
    val keypadVisible: State<Boolean> = model.state(true)
    val titleVisible: State<Boolean> = model.state(caller != BackupCaller.Launch)
    val toggled: State<Boolean> = model.state(false)
    val inProgress: State<Boolean> = model.state(false)
    val errorMessage: State<String> = model.state("")
    val errorBannerVisible: State<Boolean> = model.state(false)
    val subtitle: State<String> = model.state("")
    val logoutTextVisible: State<Boolean> = model.state(false)
    val logoutButtonVisible: State<Boolean> = model.state(false)

    // ---------------------------------------------------------------- view actions

    val digitClicks: Action<String> = model.action()
    val backspaceClicks: Action<Unit> = model.action()
    val leftButtonClicks: Action<Unit> = model.action()
    val inputActionClicks: Action<Unit> = model.action()
    val confirmClicks: Action<Unit> = model.action()
    val primaryButtonClicks: Action<Unit> = model.action()
    val subtitleClicks: Action<Unit> = model.action()
    val logoutClicks: Action<Unit> = model.action()
    val biometricAuthFailed: Action<Unit> = model.action()
    val biometricAuthSucceeded: Action<Unit> = model.action()

    // ---------------------------------------------------------------- commands

    val biometricRequested: Command<Unit> = model.command()
    val promptInfo: Command<BiometricPrompt.PromptInfo> = model.command()
    val pinError: Command<Unit> = model.command()
    val footerMessage: Command<String> = model.command()
    val clearPin: Command<Unit> = model.command()
    val closeScreen: Command<Unit> = model.command()
    val pinAccepted: Command<Unit> = model.command()

    /** Set once biometrics failed [MAX_BIOMETRIC_FAILURES] times; the PIN is then the only way in. */
    var isBiometricLocked: Boolean = false
        private set

    private var biometricFailures = 0

    private var lockOption: LockOption = LockOption.PIN_4

    fun <T : Any> State<T>.accept(value: T) = model.put(this, value)

    fun <T : Any> Command<T>.accept(value: T) = model.put(this, value)

    override fun onCreate() {
        model.move(PresentationModel.Lifecycle.CREATED)
        flow.create()
        if (caller == BackupCaller.Launch) checkPinIsSet()
        val options = flow.lockOptions.cache()
        disposables.add(options.subscribe({ option ->
            lockOption = option
            keypadVisible.accept(option != LockOption.PASS)
            subtitle.accept(flow.encode(option, false))
            // Only the app lock offers logging out: as a text over the keypad, or a button for a password.
            val logout = LogoutButtonVisibilityModel(CallerType.fromCaller(caller), option)
            val offered = logout.caller in APP_LOCK
            logoutTextVisible.accept(offered && logout.lockOption != LockOption.PASS)
            logoutButtonVisible.accept(offered && logout.lockOption == LockOption.PASS)
        }, ErrorResetConsumer(this)::accept))
        disposables.add(
            Observable.combineLatest(options.toObservable(), biometricEnabled) { option, enabled -> option to enabled }
                .subscribe(LockStateConsumer(this)::accept, ErrorResetConsumer(this)::accept)
        )
        disposables.add(
            Observable.combineLatest(pinText.observable, biometricEnabled, BiometricTypeMapper(this)::apply)
                .skip(1)
                .subscribe(StateConsumer(this)::accept, ErrorResetConsumer(this)::accept)
        )
        disposables.add(leftButtonClicks.observable.map(BiometricStateSupplier(this)::apply)
            .subscribe(LeftIconStateHandler(this)::accept))
        disposables.add(inputActionClicks.observable.subscribe(ToggleEnabledConsumer(this)::accept))
        disposables.add(digitClicks.observable.subscribe { digit ->
            val pin = pinText.value
            if (inProgress.value || pin.length >= lockOption.maxLength) return@subscribe
            val typed = pin + digit
            pinText.accept(typed)
            if (typed.length == lockOption.maxLength) check(typed)
        })
        disposables.add(backspaceClicks.observable.subscribe { pinText.accept(pinText.value.dropLast(1)) })
        // The field and the typed code follow each other: keypad digits show in the field, and
        // a password typed in the field is the code.
        disposables.add(pinText.observable.subscribe { model.put(pinInput.text, it) })
        disposables.add(pinInput.text.observable.subscribe { pinText.accept(it) })
        disposables.add(confirmClicks.observable.subscribe {
            if (!inProgress.value && pinText.value.length >= lockOption.min) check(pinText.value)
        })
        disposables.add(biometricRequested.observable.subscribe {
            promptInfo.accept(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(resources.getString(R.string.pin_biometric_title))
                    .setNegativeButtonText(resources.getString(R.string.pin_biometric_use_pin))
                    .build()
            )
        })
        disposables.add(biometricAuthSucceeded.observable.subscribe { PinStateHandler<PinState>(flow).accept(PinState.CORRECT) })
        disposables.add(biometricAuthFailed.observable.subscribe {
            biometricFailures++
            if (biometricFailures >= MAX_BIOMETRIC_FAILURES) {
                isBiometricLocked = true
                biometricIconVisible.accept(false)
                if (leftIconState.value != BiometricType.BACKSPACE) leftIconState.accept(BiometricType.NOTHING)
            }
        })
        disposables.add(primaryButtonClicks.observable.subscribe { closeScreen.accept(Unit) })
        disposables.add(subtitleClicks.observable.subscribe { errorBannerVisible.accept(false) })
        disposables.add(logoutClicks.observable.subscribe(LogoutRequestHandler<Unit>(flow)::accept))

        disposables.add(flow.flowFinished.subscribe(::onFinished))
        disposables.add(flow.events.subscribe { event ->
            when (event) {
                ScreenEvent.ShowLogoutDialog -> navigationMessages.accept(SettingsMessage.ShowLogoutDialog)
                ScreenEvent.BackupSettings -> navigationMessages.accept(MainMessage.OpenBackupMain)
                else -> Unit
            }
        })
        disposables.add(flow.pinField.subscribe { errorMessage.accept(it) })
        disposables.add(flow.statusView.subscribe { errorBannerVisible.accept(it == PinStatus.Enabled) })
        disposables.add(flow.cleared.subscribe {
            pinText.accept("")
            clearPin.accept(Unit)
            pinError.accept(Unit)
            footerMessage.accept(resources.getString(R.string.pin_try_again))
        })
    }

    /** The PIN after login needs a stored PIN (see the class comment). */
    private fun checkPinIsSet() {
        disposables.add(flow.pinStore.pin.get().credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ credentials ->
                when {
                    credentials.isEmpty() -> navigationMessages.accept(MainMessage.OpenWelcomeAsRoot)
                    credentials.all { it.pin.isEmpty() } -> navigationMessages.accept(MainMessage.SetPinFromHistory)
                    else -> appLock.onEvent(LockEvent.Locked)
                }
            }, { navigationMessages.accept(MainMessage.ShowError(it)) }))
    }

    /** The typed code goes to the PIN flow; its result to PinStateHandlerAlt (a failed check is a wrong PIN). */
    private fun check(pin: String) {
        inProgress.accept(true)
        val checking = flow.check(pin).observeOn(AndroidSchedulers.mainThread()).subscribe({ state ->
            inProgress.accept(false)
            PinStateHandlerAlt<PinState>(flow).accept(state)
            if (state == PinState.BLOCKED) onBlocked()
        }, {
            inProgress.accept(false)
            PinStateHandlerAlt<PinState>(flow).accept(PinState.WRONG)
        })
        flow.pinLock = checking
        disposables.add(checking)
    }

    /** The entry is blocked: the typed code goes and the block is told (instead of a pending message). */
    private fun onBlocked() {
        flow.disposables.clear()
        pinText.accept("")
        clearPin.accept(Unit)
        pinError.accept(Unit)
        errorMessage.accept(resources.getString(R.string.pin_blocked))
        errorBannerVisible.accept(true)
    }

    /** The flow is over: the main screen goes on for its caller. */
    private fun onFinished(finished: BackupCaller) {
        errorBannerVisible.accept(false)
        pinAccepted.accept(Unit)
        val pinCaller = CallerType.fromCaller(finished).toCaller() ?: return closeScreen.accept(Unit)
        if (pinCaller is PinCaller.Backup) PinCaller.Backup.payload = when (backupType) {
            BackupType.MNEMONIC -> BackupScreenType.MNEMONIC
            BackupType.GOOGLE_DRIVE -> BackupScreenType.GOOGLE_DRIVE
            BackupType.BACKUP_MAIN, null -> BackupScreenType.MAIN
        }
        navigationMessages.accept(MainMessage.PinConfirmed(pinCaller))
    }

    override fun onBind() = model.move(PresentationModel.Lifecycle.BINDED)

    override fun onUnbind() = model.move(PresentationModel.Lifecycle.UNBINDED)

    override fun onDestroy() {
        flow.destroy()
        model.move(PresentationModel.Lifecycle.DESTROYED)
    }

    /** The rxpm side of this presenter, which owns the bindings of the screen. */
    private class PinModel : PresentationModel() {
        fun <T : Any> put(state: State<T>, value: T) = state.consumer.accept(value)

        fun <T : Any> put(command: Command<T>, value: T) = command.consumer.accept(value)

        fun move(lifecycle: Lifecycle) = lifecycleConsumer.accept(lifecycle)
    }

    companion object {
        /** BiometricPrompt locks the sensor out after five failed attempts. */
        const val MAX_BIOMETRIC_FAILURES = 5

        /** The callers of the app lock, which offer logging out instead of cancelling. */
        private val APP_LOCK = setOf(CallerType.LAUNCH, CallerType.RESUME, CallerType.RESTORE)
    }
}
