package messages

import navigation.NavigationMessage

/** Messages of the security flows: the security check, a PIN entered for the app lock, the session's end. */
sealed class SecurityMessage : NavigationMessage {

    /** The security check sheet; [backup] tells whether the wallet has a backup. */
    data class OpenSecurityCheck(val backup: Boolean) : SecurityMessage()

    /** The PIN entered in the security sheet, for the PIN setup screen. */
    data class PinCodeEntered(val pinCode: String) : SecurityMessage()

    object SessionExpired : SecurityMessage()

    object SessionReset : SecurityMessage()
}
