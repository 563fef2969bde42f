package app.security.ui

/**
 * What the security screen shows: the passcode's status (Enabled, Disabled, Blocked) and which
 * backups the wallet has (Both, GoogleOnly, MnemonicOnly, Neither).
 */
sealed class PasscodeUiState {
    object Enabled : PasscodeUiState()

    object Disabled : PasscodeUiState()

    object Blocked : PasscodeUiState()

    object Both : PasscodeUiState()

    object GoogleOnly : PasscodeUiState()

    object MnemonicOnly : PasscodeUiState()

    object Neither : PasscodeUiState()
}
