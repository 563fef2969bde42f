package app.state

/**
 * Where a request stands: not made ([Idle]), under way ([Loading]) or answered ([Done], whose
 * [Done.outcome] tells how). The swap presenters' result handlers turn it into a screen state.
 */
sealed class RequestState<out T> {

    /** No request is made (nothing to submit); the handler only signals that the screen is idle. */
    object Idle : RequestState<Nothing>()

    class Loading<out T> : RequestState<T>()

    class Done<out T>(val outcome: T) : RequestState<T>()
}
