package ui.state

/** The error under a field of the send form: cleared, or visible with its message. */
sealed class ErrorState {
    object Clear : ErrorState()

    data class Visible(val message: String) : ErrorState()

    companion object {
        /** No error: the name the amount screen's validation states use for [Clear]. */
        val None: ErrorState get() = Clear
    }
}
