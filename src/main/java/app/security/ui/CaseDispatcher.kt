package app.security.ui

import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes which backups the wallet has into [viewModel]: the state itself, and whether the wallet is
 * backed up at all. [switchId] is the id the view model gives it.
 */
class CaseDispatcher(private val viewModel: SecurityViewModel, val switchId: Int) : Consumer<PasscodeUiState> {
    override fun accept(state: PasscodeUiState) {
        viewModel.securityState.value = state
        viewModel.walletBackedUp.value = state != PasscodeUiState.Neither
    }
}
