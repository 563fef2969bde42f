package app.pin

import android.animation.AnimatorSet
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.alerts.LockOption
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenPinBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import pin.BasePinFragment
import views.hide

/**
 * A screen that takes a new passcode on the PIN layout through an [AmountViewModel]: the code (a
 * PIN on the keypad, or a password in the field) is typed, typed again to confirm it, and saved;
 * then [onPasscodeSet] runs. The dots show the PIN typed so far, and the label under the title
 * names the lock option.
 */
abstract class PasscodeHost : BasePinFragment<AmountViewModel>() {

    /** The code typed in the current step. */
    private var typed = ""

    private var passcodeSetHandled = false

    override fun bindingFactory(): (View) -> ScreenPinBinding = PinScreenBinder

    /** Runs once the new passcode is saved. */
    protected abstract fun onPasscodeSet()

    /** Whether the passcode may be typed now (a screen may first have the current PIN checked). */
    protected open fun canType(): Boolean = true

    override fun onBindPresentationModel(pm: AmountViewModel) {
        val binding = binding
        val isPassword = pm.lockOption == LockOption.PASS
        binding.searchBar.biometricIcon.hide()
        binding.searchBar.inputActionButton.hide()
        binding.primaryButton.root.hide()
        binding.footerPanel.leftButton.isInvisible = true
        binding.footerPanel.root.isVisible = !isPassword
        binding.confirmPinButton.isVisible = isPassword
        binding.confirmPinButton.setText(R.string.pin_confirm)
        binding.tvPasscodeOption.setText(optionLabel(pm.lockOption))

        // The keypad's digit keys are its TextView children, the key at position n typing n.
        (binding.footerPanel.root as ViewGroup).children.filterIsInstance<TextView>()
            .forEachIndexed { index, key -> key.setOnClickListener { type(typed + index) } }
        binding.footerPanel.backspaceKey.setOnClickListener { type(typed.dropLast(1)) }
        binding.backspaceButton.setOnClickListener { type(typed.dropLast(1)) }
        binding.confirmPinButton.setOnClickListener { pm.submit() }

        val field = binding.searchBar.pinEditText
        if (isPassword) {
            field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            field.doAfterTextChanged { text ->
                val code = text?.toString().orEmpty()
                if (code != typed) type(code)
            }
        } else {
            // The field only shows the dots of the typed PIN.
            field.isFocusable = false
            pm.untilUnbind(pm.display.observeOn(AndroidSchedulers.mainThread()).subscribe { field.setText(it) })
        }

        pm.untilUnbind(Observable.wrap(pm.step).observeOn(AndroidSchedulers.mainThread()).subscribe { step ->
            typed = ""
            if (isPassword && step != AmountViewModel.Step.SET) field.text?.clear()
            binding.subtitleText.setText(stepText(step, isPassword))
            if (step == AmountViewModel.Step.SET && !passcodeSetHandled) {
                passcodeSetHandled = true
                onPasscodeSet()
            }
        })
        pm.untilUnbind(pm.errors.message.observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            binding.errorBanner.errorText.text = message
            binding.errorBanner.root.isVisible = message.isNotEmpty()
        })
        pm.untilUnbind(pm.submitEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.confirmPinButton.isEnabled = it
        })
        pm.untilUnbind(pm.loading.observeOn(AndroidSchedulers.mainThread()).subscribe {
            field.isEnabled = !it
        })

        // The option label fades in as the screen shows.
        AnimatorSet().apply {
            addListener(PasscodeOptionAnimatorListener(this@PasscodeHost))
            start()
        }
    }

    /** Sends [code] as the passcode typed in the current step (a PIN no longer than its digits). */
    protected fun type(code: String) {
        val pm = presentationModel
        if (!canType() || code.length > pm.lockOption.maxLength) return
        typed = code
        pm.input.accept(code)
    }

    private fun optionLabel(option: LockOption): Int = when (option) {
        LockOption.PIN_4 -> R.string.pin_option_4
        LockOption.PIN_6 -> R.string.pin_option_6
        LockOption.PASS -> R.string.pin_option_password
    }

    private fun stepText(step: AmountViewModel.Step, isPassword: Boolean): Int = when (step) {
        AmountViewModel.Step.FIRST -> if (isPassword) R.string.pin_new_password else R.string.pin_new_pin
        AmountViewModel.Step.CONFIRM -> if (isPassword) R.string.pin_repeat_password else R.string.pin_repeat_pin
        AmountViewModel.Step.VERIFYING -> R.string.pin_saving
        AmountViewModel.Step.SET -> if (isPassword) R.string.pin_password_set else R.string.pin_pin_set
    }
}
