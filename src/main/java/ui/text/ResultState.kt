package ui.text

/** Where an operation stands: still running, done, or failed with [error]. */
sealed class ResultState {

    object Pending : ResultState()

    object Success : ResultState()

    class Failure(override val error: Throwable?) : ResultState()

    open val error: Throwable? get() = null

    val isPending: Boolean get() = this is Pending

    val isSuccess: Boolean get() = this is Success
}
