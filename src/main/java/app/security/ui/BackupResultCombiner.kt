/*
 * Turns two backup flags into one PasscodeUiState for an RxJava combine step, and records the
 * first flag on the view model each time it runs.
 */
package app.security.ui

import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.BiFunction

class BackupResultCombiner(val viewModel: SecurityViewModel) : BiFunction<Boolean, Boolean, PasscodeUiState> {
    override fun apply(googleBackupResult: Boolean, mnemonicBackupResult: Boolean): PasscodeUiState {
        // Runs before the state is picked, so passwordSet mirrors only the first flag, whatever
        // the second one is.
        viewModel.passwordSet = googleBackupResult
        return if (googleBackupResult && mnemonicBackupResult) {
            PasscodeUiState.Both
        } else if (googleBackupResult) {
            PasscodeUiState.GoogleOnly
        } else if (mnemonicBackupResult) {
            PasscodeUiState.MnemonicOnly
        } else {
            PasscodeUiState.Neither
        }
    }
}
