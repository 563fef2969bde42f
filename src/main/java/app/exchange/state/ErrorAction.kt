package app.exchange.state

/** What the buy screen's error offers the user to do. */
sealed class ErrorAction {

    /** Ask again. */
    object Retry : ErrorAction()
}
