package sendstate

/** The error under an input field of the send screen: none, or an error with its message. */
sealed class ErrorState {
    object None : ErrorState()

    data class Error(val message: String) : ErrorState()
}
