/*
 * Holds the wallet backup state as a StateFlow that starts at WalletBackupState(0). It builds a
 * WalletBackupUseCase from the app component's settings repository and alerts gateway; onViewReady
 * does nothing.
 */
package io.noone.androidwallet.ui.settings.security.backup

import alerts.WalletBackupUseCase
import backupstate.WalletBackupState
import app.mnemonic.AppComponentImpl
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import settingsdi.SettingsComponentImpl

class SecurityWalletBackupViewModel : BaseViewModel(null) {

    val backupState = MutableStateFlow(WalletBackupState(0))
    /**
     * This is a read-only view for observers: new values can only be set through backupState, and
     * each collector receives the current value first.
     */
    val backupStateFlow: StateFlow<WalletBackupState> = backupState.asStateFlow()

    val walletBackupUseCase: WalletBackupUseCase

    init {
        val component = App.appComponent().settingsComponentFactory().appComponent as AppComponentImpl
        // The settings component is built, but its instance is not used further
        SettingsComponentImpl(component)
        walletBackupUseCase = WalletBackupUseCase(
            component.settingsRepositoryProvider.get(),
            component.alertsGatewayProvider.get()
        )
    }

    override fun onViewReady() {}
}
