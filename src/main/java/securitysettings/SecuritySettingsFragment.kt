package securitysettings

import android.view.View
import app.alerts.LockOption
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSecuritySettingsBinding

/** The security settings (see [SecuritySettingsPm]). */
class SecuritySettingsFragment :
    PresenterFragment<SecuritySettingsPm, ScreenSecuritySettingsBinding>(R.layout.screen_security_settings) {

    override val bindingFactory: (View) -> ScreenSecuritySettingsBinding = ScreenSecuritySettingsBinding::bind

    override fun providePresentationModel(): SecuritySettingsPm =
        SecuritySettingsPm(App.appComponent.appModeStorageProvider.get())

    override fun onBindPresentationModel(pm: SecuritySettingsPm) {
        binding.securityBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.securityChangePin.setOnClickListener { pm.changePinAction.accept(Unit) }
        binding.securityActivatePin.setOnClickListener { pm.activatePinAction.accept(Unit) }
        binding.securityCheck.setOnClickListener { pm.securityCheckAction.accept(Unit) }
        pm.untilUnbind(pm.biometricEnabled.subscribe { enabled ->
            // The listener is off while the stored value is shown, so showing it is not a toggle.
            binding.securityBiometrics.setOnCheckedChangeListener(null)
            binding.securityBiometrics.isChecked = enabled
            binding.securityBiometrics.setOnCheckedChangeListener { _, checked -> pm.biometricToggled.accept(checked) }
        })
        pm.untilUnbind(pm.lockOption.subscribe { option ->
            binding.securityLockOptions.setOnCheckedChangeListener(null)
            binding.securityLockOptions.check(
                when (option) {
                    LockOption.PIN_4 -> R.id.security_lock_pin4
                    LockOption.PIN_6 -> R.id.security_lock_pin6
                    LockOption.PASS -> R.id.security_lock_pass
                }
            )
            binding.securityLockOptions.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.security_lock_pin4 -> pm.lockOptionSelected.accept(LockOption.PIN_4)
                    R.id.security_lock_pin6 -> pm.lockOptionSelected.accept(LockOption.PIN_6)
                    R.id.security_lock_pass -> pm.lockOptionSelected.accept(LockOption.PASS)
                }
            }
        })
    }
}
