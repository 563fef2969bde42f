/*
 * Binds the security check sheet's views to SecurityCheckPm. Clicks feed the presenter's close and
 * PIN actions. Its lockOption, biometricEnabled and invalidInput streams rewrite the lock label,
 * the PIN field's keyboard, the biometrics label and the error text. The backup flag travels in
 * the arguments from newInstance to providePresentationModel. Each subscription is tied to
 * untilUnbind, so it ends with the binding.
 */
package securitycheck

import android.text.InputType
import android.view.View
import app.alerts.LockOption
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetSecurityCheckBinding

/** The security check, shown in the first bottom sheet (see [SecurityCheckPm]). */
class SecurityCheckFragment :
    PresenterFragment<SecurityCheckPm, SheetSecurityCheckBinding>(R.layout.sheet_security_check) {

    override val bindingFactory: (View) -> SheetSecurityCheckBinding = SheetSecurityCheckBinding::bind

    /**
     * requireArguments throws when the fragment was made without arguments. With arguments but no
     * backup key, getBoolean gives false.
     */
    override fun providePresentationModel(): SecurityCheckPm =
        SecurityCheckPm(requireArguments().getBoolean(ARG_BACKUP), App.appComponent.appModeStorageProvider.get())

    override fun onBindPresentationModel(pm: SecurityCheckPm) {
        binding.securityCheckReason.setText(
            if (pm.backup) R.string.settings_security_check_reason_backup else R.string.settings_security_check_reason
        )
        binding.securityCheckClose.setOnClickListener { pm.closeAction.accept(Unit) }
        // The raw text goes to the presenter, which checks its length and digits against the
        // current lock option.
        binding.securityCheckConfirm.setOnClickListener { pm.pinEntered.accept(binding.securityCheckPin.text.toString()) }
        pm.untilUnbind(pm.lockOption.subscribe { option ->
            binding.securityCheckLock.text = getString(R.string.settings_security_lock_status, getString(lockOptionName(option)))
            // PASS gets a text password keyboard and the PIN options get a numeric one, so the
            // field matches the input the presenter accepts.
            binding.securityCheckPin.inputType = if (option == LockOption.PASS) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
        })
        pm.untilUnbind(pm.biometricEnabled.subscribe { enabled ->
            binding.securityCheckBiometrics.setText(
                if (enabled) R.string.settings_security_biometrics_on else R.string.settings_security_biometrics_off
            )
        })
        // The error text is filled with the lock option's own min and max lengths.
        pm.untilUnbind(pm.invalidInput.subscribe { option ->
            binding.securityCheckError.text = getString(R.string.settings_security_pin_invalid, option.min, option.max)
        })
    }

    /**
     * This when is an expression over the enum, so it must name every LockOption; a new enum value
     * stops it compiling until a label is added.
     */
    private fun lockOptionName(option: LockOption): Int = when (option) {
        LockOption.PIN_4 -> R.string.settings_security_lock_pin4
        LockOption.PIN_6 -> R.string.settings_security_lock_pin6
        LockOption.PASS -> R.string.settings_security_lock_pass
    }

    companion object {
        private const val ARG_BACKUP = "backup"

        fun newInstance(backup: Boolean): SecurityCheckFragment =
            SecurityCheckFragment().apply { arguments = android.os.Bundle().apply { putBoolean(ARG_BACKUP, backup) } }
    }
}
