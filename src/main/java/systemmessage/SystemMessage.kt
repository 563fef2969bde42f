package systemmessage

import snackbar.SnackbarPosition

/** An app-wide message to the user, shown by the main screen over whatever screen is open. */
sealed class SystemMessage {

    /** The main screen has been resumed: the messages shown before are cleared. */
    object Resumed : SystemMessage()

    /** The network is back: the message that it was unavailable is cleared. */
    object NetworkAvailable : SystemMessage()

    /** [text] at [position], about [type]. */
    data class Show(val position: SnackbarPosition, val type: SystemMessageType, val text: String) : SystemMessage()
}
