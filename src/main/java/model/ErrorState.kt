package model

import ui.state.Message

/** A message of the send amount screen's message list (newest first). */
sealed class ErrorState {

    /** Loading failed: a [title] and a [message] telling what to do. */
    data class LoadError(val title: String, val message: String) : ErrorState()

    /** The chosen wallet cannot send now; [message] names it. */
    data class WalletWarning(val message: String) : ErrorState()

    /** A notice about the chosen wallet; it has been shown and goes once the user edits the form. */
    data class WalletNotice(val message: String) : ErrorState(), Message.Shown
}
