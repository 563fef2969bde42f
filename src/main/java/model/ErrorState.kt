package model

/** A message of the send amount screen's message list (newest first). */
abstract class ErrorState {

    /** Loading failed: a [title] and a [message] telling what to do. */
    data class LoadError(val title: String, val message: String) : ErrorState()

    /** The chosen wallet cannot send now; [message] names it. */
    data class WalletWarning(val message: String) : ErrorState()

    /** A notice about the chosen wallet (see ui.state.Message.Shown); it goes when another wallet is shown. */
    open class WalletNotice(val message: String) : ErrorState()
}
