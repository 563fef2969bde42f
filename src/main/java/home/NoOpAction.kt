package home

import io.reactivex.rxjava3.functions.Action

/**
 * An action that does nothing: the main screen's pending action while none is waiting, and the
 * completion callback of a stream run only for its work. [id] tells the users apart.
 */
class NoOpAction(private val id: Int = 0) : () -> Unit, Action {
    override fun invoke() {}

    override fun run() {}
}
