package io.noone.androidwallet.ui.login

import app.events2.ScreenEvent
import kotlinx.coroutines.flow.update

/**
 * The sign-in button's work: the import of the Google backup is asked of the host, and the screen
 * is idle again.
 */
fun StartImportCoroutine(viewModel: LoginViewModel) {
    viewModel.events.postValue(ScreenEvent.WalletCreateEvent.ImportGoogleBackup)
    viewModel.state.update { it.copy(action = LoginAction.Idle) }
}
