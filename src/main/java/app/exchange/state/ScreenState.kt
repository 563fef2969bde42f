package app.exchange.state

/** What an exchange screen shows for its request: it went through, it is under way, or it failed. */
sealed class ScreenState {

    object Success : ScreenState()

    object Loading : ScreenState()

    sealed class Error : ScreenState() {

        /** A failure the screen has no more particular message for. */
        object Generic : Error()

        /** A failure told by its [text]. */
        data class Message(val text: String) : Error()
    }
}
