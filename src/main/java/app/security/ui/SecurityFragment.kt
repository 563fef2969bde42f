/*
 * Security settings screen. It wires the header back button and four rows to navigation messages
 * or to the view model, then binds three LiveData values to two warning views and the biometric
 * switch. Rows one, two and four start SecurityFlow with an action and backup type, and row three
 * goes to the view model. The biometric listener is removed around each state update, so
 * BiometricSwitchListener runs only for toggles the user makes.
 */
package app.security.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import navigation.NavigationMessageDispatcher
import messages.MainMessage
import app.ui.binding.BaseFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSecurityBinding
import io.noone.androidwallet.ui.settings.security.SecurityViewModel

/**
 * Security settings. Shows the state of backup / biometrics / password and
 * opens the matching flows.
 */
class SecurityFragment : BaseFragment<SecurityViewModel, ScreenSecurityBinding>(SecurityViewModel::class) {

    override val layoutId: Int get() = R.layout.screen_security
    override val bindingFactory: (View) -> ScreenSecurityBinding get() = ScreenSecurityBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerSection.label.text = resources.getString(R.string.settings_entry_security)
        binding.headerSection.button.setOnClickListener {
            NavigationMessageDispatcher(this).dispatch(MainMessage.Back)
        }

        binding.rowOne.setOnClickListener {
            startFlow(SecurityFlow.Action.BACKUP_MNEMONIC, SecurityFlow.BackupType.MNEMONIC)
        }
        binding.rowTwo.setOnClickListener {
            startFlow(SecurityFlow.Action.BACKUP_GOOGLE, SecurityFlow.BackupType.GOOGLE)
        }
        binding.rowThree.setOnClickListener {
            viewModel.onBiometricRowClicked()
        }
        binding.rowFour.setOnClickListener {
            // The password flow is started with MNEMONIC as its backup type.
            startFlow(SecurityFlow.Action.SET_PASSWORD, SecurityFlow.BackupType.MNEMONIC)
        }

        mapDataToView()
    }

    private fun startFlow(action: String, backupType: String) {
        NavigationMessageDispatcher(this).dispatch(SecurityFlow.message(action, backupType))
    }

    private fun mapDataToView() {
        // The backup warning shows for every state except Both, so GoogleOnly, MnemonicOnly and
        // Neither all show it.
        viewModel.securityState.observe(viewLifecycleOwner) { state ->
            binding.backupStatus.isVisible = state != PasscodeUiState.Both
        }
        // A null value counts as not backed up, so this warning stays visible until the value is
        // exactly true.
        viewModel.walletBackedUp.observe(viewLifecycleOwner) { backedUp ->
            binding.walletStatus.isVisible = backedUp != true
        }
        viewModel.biometricEnabled.observe(viewLifecycleOwner) { enabled ->
            // Detach the listener so that restoring the state does not count as a user toggle.
            binding.biometricsSwitch.setOnCheckedChangeListener(null)
            // A null value is shown as off.
            binding.biometricsSwitch.isChecked = enabled ?: false
            // Attaching the listener only after isChecked is set keeps this update from sending
            // analytics or writing to the key store.
            binding.biometricsSwitch.setOnCheckedChangeListener(biometricListener)
        }
    }

    /**
     * Holds this fragment and reads fragment.viewModel on each toggle, so it always uses the
     * current view model.
     */
    val biometricListener = BiometricSwitchListener(this)
}
