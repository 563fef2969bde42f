package app.pin

import app.alerts.LockOption
import com.jakewharton.rxrelay3.BehaviorRelay
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import presentation.Presenter
import presentation.PresenterProperty
import resources.ResourcesRepository

/**
 * The model of the screen that sets a new PIN (or password): the code is typed once ([Step.FIRST]),
 * typed again ([Step.CONFIRM]), then saved with [savePin] ([Step.VERIFYING]) and set ([Step.SET]).
 * Typed characters reach the entry of the current step through [input].
 */
class AmountViewModel(
    val lockOption: LockOption,
    private val savePin: (String) -> Completable,
    private val resources: ResourcesRepository
) : Presenter() {

    enum class Step { FIRST, CONFIRM, VERIFYING, SET }

    /** A state that always holds a value: the latest one accepted. */
    class Current<T : Any>(initialValue: T) : Consumer<T>, ObservableSource<T> {
        private val relay = BehaviorRelay.createDefault(initialValue)

        val value: T
            get() = relay.value!!

        override fun accept(value: T) = relay.accept(value)

        override fun subscribe(observer: Observer<in T>) = relay.subscribe(observer)
    }

    /** The error shown under the code. */
    class Errors(presenter: Presenter) {
        val message: PresenterProperty<String> = presenter.state("")
    }

    val step = Current(Step.FIRST)

    /** The code typed in the current step. */
    val amountInput: PresenterProperty<String> = state("")

    /** The code typed in the first step, then the one typed to confirm it. */
    val firstEntry: PresenterProperty<String> = state("")
    val confirmEntry: PresenterProperty<String> = state("")

    /** The typed code as the screen shows it (see [format]). */
    val display: PresenterProperty<String> = state("")
    val errors = Errors(this)

    /** How many characters of the current step are typed. */
    val progress: PresenterProperty<Int> = state(0)
    val loading: PresenterProperty<Boolean> = state(false)
    val submitEnabled: PresenterProperty<Boolean> = state(false)

    /** The text the view types; it goes to the entry of the current step. */
    val input: PresenterProperty<String> = action()

    override fun onCreate() {
        display.accept(format(this, "", Step.FIRST))
        // Each step change resets the screen for that step (see PinStateHandler).
        disposables.add(io.reactivex.rxjava3.core.Observable.wrap(step).skip(1).subscribe(PinStateHandler(this)::accept))
        disposables.add(input.subscribe(PasswordInputHandler(this)::accept))
        disposables.add(firstEntry.skip(1).subscribe { typed -> onTyped(typed, Step.FIRST) })
        disposables.add(confirmEntry.skip(1).subscribe { typed -> onTyped(typed, Step.CONFIRM) })
    }

    private fun onTyped(typed: String, inStep: Step) {
        if (step.value != inStep) return
        amountInput.accept(typed)
        progress.accept(typed.length)
        display.accept(format(this, typed, inStep))
        val complete = typed.length >= lockOption.min && typed.length <= lockOption.max
        submitEnabled.accept(complete)
        // A PIN is taken as soon as all its digits are typed; a password waits for submit().
        if (lockOption != LockOption.PASS && typed.length == lockOption.maxLength) submit()
    }

    /** Takes the code typed in the current step. */
    fun submit() {
        val typed = amountInput.value ?: ""
        if (typed.length < lockOption.min || typed.length > lockOption.max) return
        when (step.value) {
            Step.FIRST -> moveTo(Step.CONFIRM)
            Step.CONFIRM -> {
                if (typed == firstEntry.value) {
                    loading.accept(true)
                    submitEnabled.accept(false)
                    disposables.add(savePin(typed).subscribe({
                        loading.accept(false)
                        // VERIFYING shows the code as accepted, then turns into SET.
                        step.accept(Step.VERIFYING)
                    }, { error ->
                        moveTo(Step.FIRST)
                        errors.message.accept(error.message ?: resources.getString(R.string.pin_not_saved))
                    }))
                } else {
                    moveTo(Step.FIRST)
                    errors.message.accept(resources.getString(R.string.pin_mismatch))
                }
            }
            Step.VERIFYING, Step.SET -> Unit
        }
    }

    private fun moveTo(next: Step) {
        amountInput.accept("")
        step.accept(next)
    }

    companion object {
        private const val TYPED = '\u25CF'
        private const val EMPTY = '\u25CB'

        /**
         * The code as shown: a filled dot for each typed character and, for a PIN, an empty one for
         * each still to type; once the code is set every place is filled.
         */
        @JvmStatic
        fun format(viewModel: AmountViewModel, input: String?, step: Step?): String {
            val option = viewModel.lockOption
            val typed = input?.length ?: 0
            if (option == LockOption.PASS) return TYPED.toString().repeat(typed)
            val filled = if (step == Step.SET) option.maxLength else typed.coerceAtMost(option.maxLength)
            return TYPED.toString().repeat(filled) + EMPTY.toString().repeat(option.maxLength - filled)
        }
    }
}
