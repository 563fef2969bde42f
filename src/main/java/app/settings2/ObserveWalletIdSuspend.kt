package app.settings2

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel

internal suspend fun BaseSettingsViewModel.observeWalletIdSuspend() {
    // The selected wallet's name goes to errorMessage, which SendingStateHandler observes.
    errorMessage.value = credentialGateway.getCredentialId()
}
