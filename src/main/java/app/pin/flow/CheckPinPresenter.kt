package app.pin.flow

import androidx.biometric.BiometricPrompt
import app.alerts.LockOption
import app.backup.BackupCaller
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.inputControl
import presentation.Presenter
import resources.ResourcesRepository

/**
 * The PIN check screen's model: the user types the PIN on the keypad (or the password in the field,
 * for [LockOption.PASS]) or unlocks with biometrics; a PIN of the option's full length is checked at
 * once, a password when confirmed. [checkPin] tells whether the typed code is the stored one.
 *
 * The screen binds the states, actions and commands below with rxpm; the helpers of this package
 * (LockStateConsumer, BiometricTypeMapper, LeftIconStateHandler...) write them through [accept].
 */
class CheckPinPresenter(
    val caller: BackupCaller,
    private val lockOptions: Single<LockOption>,
    private val biometricEnabled: Observable<Boolean>,
    private val checkPin: (String) -> Single<Boolean>,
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

    // ---------------------------------------------------------------- view actions

    val digitClicks: Action<String> = model.action()
    val backspaceClicks: Action<Unit> = model.action()
    val leftButtonClicks: Action<Unit> = model.action()
    val inputActionClicks: Action<Unit> = model.action()
    val confirmClicks: Action<Unit> = model.action()
    val primaryButtonClicks: Action<Unit> = model.action()
    val subtitleClicks: Action<Unit> = model.action()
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
        val options = lockOptions.cache()
        disposables.add(options.subscribe({ option ->
            lockOption = option
            keypadVisible.accept(option != LockOption.PASS)
            subtitle.accept(resources.getString(if (option == LockOption.PASS) R.string.pin_enter_password else R.string.pin_enter_pin))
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
        disposables.add(biometricAuthSucceeded.observable.subscribe { onCorrect() })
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
    }

    private fun check(pin: String) {
        inProgress.accept(true)
        disposables.add(checkPin(pin).subscribe({ correct ->
            inProgress.accept(false)
            if (correct) onCorrect() else onWrong()
        }, { error ->
            inProgress.accept(false)
            ErrorResetConsumer(this).accept(error)
            onWrong()
        }))
    }

    private fun onCorrect() {
        errorBannerVisible.accept(false)
        pinAccepted.accept(Unit)
        closeScreen.accept(Unit)
    }

    private fun onWrong() {
        pinText.accept("")
        clearPin.accept(Unit)
        pinError.accept(Unit)
        errorMessage.accept(resources.getString(R.string.pin_wrong))
        errorBannerVisible.accept(true)
        footerMessage.accept(resources.getString(R.string.pin_try_again))
    }

    override fun onBind() = model.move(PresentationModel.Lifecycle.BINDED)

    override fun onUnbind() = model.move(PresentationModel.Lifecycle.UNBINDED)

    override fun onDestroy() = model.move(PresentationModel.Lifecycle.DESTROYED)

    /** The rxpm side of this presenter, which owns the bindings of the screen. */
    private class PinModel : PresentationModel() {
        fun <T : Any> put(state: State<T>, value: T) = state.consumer.accept(value)

        fun <T : Any> put(command: Command<T>, value: T) = command.consumer.accept(value)

        fun move(lifecycle: Lifecycle) = lifecycleConsumer.accept(lifecycle)
    }

    companion object {
        /** BiometricPrompt locks the sensor out after five failed attempts. */
        const val MAX_BIOMETRIC_FAILURES = 5
    }
}
