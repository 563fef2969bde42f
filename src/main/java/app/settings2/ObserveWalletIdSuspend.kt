package app.settings2

import io.noone.androidwallet.ui.settings.BaseSettingsViewModel

internal suspend fun BaseSettingsViewModel.observeWalletIdSuspend() {
    // The credential id goes to errorMessage, which SendingStateHandler observes.
    errorMessage.value = credentialGateway.getCredentialId()
}
